package app.analytics;

/** Stand-in for Firebase Analytics measurement: engine component. */
public class UploadSender {
    public UploadSender(AnalyticsEngine engine) {
    }
}
