package app.core;

/** Stand-in for ML Kit's face detector settings proto: the contour mode. */
public enum ContourMode {
    NO_CONTOURS, ALL_CONTOURS, UNKNOWN_CONTOURS
}
