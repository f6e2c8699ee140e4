package app.analytics;

import com.google.android.gms.internal.ads.StoredLong;

/** Stand-in for Firebase Analytics measurement: the engine's stored state. */
public class EngineState {
    public final StoredLong startTime = new StoredLong();

    public EngineState(AnalyticsEngine engine) {
    }

    public void initialize() {
    }
}
