package app.core;

/** Stand-in for ML Kit's face detector settings proto: the classification mode. */
public enum ClassificationMode {
    NO_CLASSIFICATIONS, ALL_CLASSIFICATIONS, UNKNOWN_CLASSIFICATIONS
}
