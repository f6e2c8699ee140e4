package app.analytics;

/** Stand-in for Firebase Analytics measurement: network watcher of the engine. */
public class NetworkWatcher {
    public NetworkWatcher(AnalyticsEngine engine) {
    }
}
