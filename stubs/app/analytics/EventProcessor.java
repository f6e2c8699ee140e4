package app.analytics;

/** Stand-in for Firebase Analytics measurement: engine component. */
public class EventProcessor {
    public EventProcessor(AnalyticsEngine engine) {
    }

    public void initialize() {
    }
}
