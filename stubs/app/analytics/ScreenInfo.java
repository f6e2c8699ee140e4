package app.analytics;

/** Stand-in for Firebase Analytics measurement: the current screen. */
public class ScreenInfo {
    public long screenId;
    public String screenName;
    public String screenClass;
}
