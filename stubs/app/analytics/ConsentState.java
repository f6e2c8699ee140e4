package app.analytics;

/** Stand-in for Firebase Analytics measurement: consent state; storage is denied by default. */
public class ConsentState {
    public static final ConsentState defaults = new ConsentState();

    public boolean isAnalyticsStorageAllowed() {
        return false;
    }
}
