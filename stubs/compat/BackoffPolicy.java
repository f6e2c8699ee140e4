package compat;

/** Stand-in for Crashlytics' Settings.SessionData: event and log limits. */
public class BackoffPolicy {
    public final int maxCustomExceptionEvents;
    public final int maxCompleteSessionsCount;
    public final int maxLogs;
    public final int reserved;

    public BackoffPolicy(int maxCustomExceptionEvents, int maxCompleteSessionsCount, int maxLogs, int reserved) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
        this.maxCompleteSessionsCount = maxCompleteSessionsCount;
        this.maxLogs = maxLogs;
        this.reserved = reserved;
    }
}
