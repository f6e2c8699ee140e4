package app.analytics;

/** Stand-in for Firebase Analytics measurement: a component that owns a log. */
public interface LoggingComponent {
    AnalyticsLog getLog();
}
