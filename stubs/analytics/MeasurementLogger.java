package analytics;

/** Stand-in for Firebase Analytics measurement: the logger, logging at level 5 (WARN) and up. */
public class MeasurementLogger {
    public boolean isLoggable(int level) {
        return level >= 5;
    }
}
