package app.analytics;

import app.core.ServiceRef;

/** Stand-in for Firebase Analytics measurement: the app-backgrounded event. */
public class BackgroundTransition {
    public ServiceRef service;
    public long timestampMillis;
    public long elapsedMillis;
}
