package app.analytics;

/** Stand-in for Firebase Analytics measurement: engine component. */
public class SessionTracker {
    public SessionTracker(AnalyticsEngine engine) {
    }

    public void initialize() {
    }
}
