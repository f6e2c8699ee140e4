package config;

/** Stand-in for Crashlytics' CurrentTimeProvider. */
public class Features {
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
