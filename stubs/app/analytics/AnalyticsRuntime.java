package app.analytics;

/** Stand-in for Firebase Analytics measurement: the runtime that holds the engine's parts. */
public class AnalyticsRuntime {
    public AnalyticsUtils utils;
    public AnalyticsLog log;
    public AnalyticsLog logger;
    public AnalyticsFrontend frontend;
    public Environment environment;
    public Object triggers;

    public static void checkUtils(Object part) {
        check(part);
    }

    public static void checkLog(Object part) {
        check(part);
    }

    public static void checkFrontend(Object part) {
        check(part);
    }

    public static void requireEnvironment(Object part) {
        check(part);
    }

    public static void requireLogger(Object part) {
        check(part);
    }

    public static void requireTriggers(Object part) {
        check(part);
    }

    private static void check(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** The app's environment checks. */
    public static class Environment {
        /**
         * Always false in this stub, so the app is never treated as eligible.
         */
        public boolean isAppEligible() {
            return false;
        }
    }
}
