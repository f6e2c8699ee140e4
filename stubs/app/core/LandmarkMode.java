package app.core;

/** Stand-in for ML Kit's face detector settings proto: the landmark mode. */
public enum LandmarkMode {
    NO_LANDMARKS, ALL_LANDMARKS, UNKNOWN_LANDMARKS
}
