package app.analytics;

/** Stand-in for Firebase Analytics measurement: the engine's event store. */
public class AnalyticsStore {
    public AnalyticsStore(AnalyticsEngine engine) {
    }

    public void initialize() {
    }

    public void prepare() {
    }
}
