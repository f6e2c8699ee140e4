package app.analytics;

import android.os.Bundle;
import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for Firebase Analytics measurement: the activity lifecycle service. */
public class LifecycleService {
    public boolean backgrounded;
    public final Engagement engagement = new Engagement();
    private final Settings settings = new Settings();

    public void checkOnWorker() {
    }

    public AnalyticsLog logger() {
        return new AnalyticsLog();
    }

    public Settings settings() {
        return settings;
    }

    public AnalyticsConfig config() {
        return new AnalyticsConfig();
    }

    public Events events() {
        return new Events();
    }

    /** Stored lifecycle settings. */
    public static class Settings {
        public final AtomicBoolean backgroundState = new AtomicBoolean();
    }

    /** Engagement time tracking. */
    public static class Engagement {
        public Object timer = new ScheduledTask();

        /**
         * Empty in this stub: no engagement time is recorded.
         */
        public void record(long elapsedMillis, boolean force, boolean fromBackground) {
        }
    }

    /** Event logging. */
    public static class Events {
        /**
         * Empty in this stub, so logged events are dropped.
         */
        public void logEvent(long timestamp, Bundle params, String origin, String name) {
        }
    }
}
