package app.analytics;

/** Stand-in for Firebase Analytics measurement: flags read by the lifecycle service. */
public class FeatureFlags {
    public static final Object BACKGROUND_TIMESTAMP_LOGGING = "measurement.background_timestamp_logging";
}
