package app.analytics;

import android.util.Log;

/** Stand-in for Firebase Analytics measurement: the engine's log, one channel per level, written to logcat. */
public class AnalyticsLog {
    public final Channel error = new Channel(Log.ERROR);
    public final Channel warning = new Channel(Log.WARN);
    public final Channel info = new Channel(Log.INFO);
    public final Channel debug = new Channel(Log.DEBUG);
    public final Channel verbose = new Channel(Log.VERBOSE);

    /** One log level. */
    public static class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        /**
         * Prints unconditionally under the tag FA; no level filter is applied here.
         */
        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logArg(Object arg, String message) {
            Log.println(priority, "FA", message + ": " + arg);
        }

        public void logValue(Object arg, String message) {
            logArg(arg, message);
        }

        public void logArgs(String message, Object first, Object second) {
            Log.println(priority, "FA", message + ": " + first + ", " + second);
        }
    }
}
