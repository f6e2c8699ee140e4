package app.analytics;

/** Stand-in for Firebase Analytics measurement: engine component. */
public class ReportBuilder {
    public ReportBuilder(AnalyticsEngine engine) {
    }

    public void initialize() {
    }
}
