package app.analytics;

/** Stand-in for Firebase Analytics measurement: a trigger registration. */
public class TriggerRequest {
    public String uri;
}
