package app.analytics;

/** Stand-in for Firebase Analytics measurement: a delayed task. */
public class ScheduledTask {
    public void cancel() {
    }
}
