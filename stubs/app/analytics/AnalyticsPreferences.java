package app.analytics;

import android.content.SharedPreferences;
import com.google.android.gms.internal.ads.StoredLong;

/** Stand-in for Firebase Analytics measurement: the engine's stored settings. */
public class AnalyticsPreferences {
    public final StoredLong sessionId = new StoredLong();
    public SharedPreferences sharedPreferences;

    public ConsentState getConsentState() {
        return ConsentState.defaults;
    }

    /**
     * Always true here, whatever the time, so every session counts as expired.
     */
    public boolean isSessionExpired(long now) {
        return true;
    }

    public ConsentSettings getConsentSettings() {
        return new ConsentSettings(100, "");
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public void checkOnWorkerThread() {
    }
}
