package logging;

import android.util.Log;

/** Stand-in for the AdMob client logger: writes to logcat under the "Ads" tag. */
public final class Logger {
    private static final String TAG = "Ads";

    private Logger() {
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void warn(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
