package app.analytics;

/** Stand-in for Firebase Analytics measurement: the remote measurement service. */
public interface MeasurementService {
    void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName);
}
