package overlay;

import android.util.Log;

/** Stand-in for AdMob's client logger, written to logcat. */
public final class Logger {
    private Logger() {
    }

    public static void error(String message) {
        Log.e("Ads", message);
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }
}
