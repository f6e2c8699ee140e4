package app.analytics;

import com.google.android.gms.internal.ads.ok1;

/** Stand-in for Firebase Analytics measurement: the engine's stored state. */
public class EngineState {
    public final ok1 startTime = new ok1();

    public EngineState(AnalyticsEngine engine) {
    }

    public void initialize() {
    }
}
