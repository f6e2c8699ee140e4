package app.analytics;

/** Stand-in for Firebase Analytics measurement: the engine's settings; every flag is off. */
public class AnalyticsConfig {
    public boolean isEnabled(String appId, Object flag) {
        return false;
    }

    public boolean isEngagementDisabled() {
        return true;
    }
}
