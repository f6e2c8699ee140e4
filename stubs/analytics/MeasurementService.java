package analytics;

/** Stand-in for Firebase Analytics measurement: the measurement runtime with its identifier and logger. */
public class MeasurementService {
    public String identifier;
    public MeasurementLogger logger;

    public static void checkInitialized(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
