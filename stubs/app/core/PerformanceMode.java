package app.core;

/** Stand-in for ML Kit's face detector settings proto: the performance mode. */
public enum PerformanceMode {
    FAST, ACCURATE, UNKNOWN_PERFORMANCE
}
