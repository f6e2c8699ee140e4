package component;

import app.analytics.AnalyticsConfig;
import app.analytics.AnalyticsLog;
import app.analytics.AnalyticsPreferences;
import com.google.android.gms.common.util.DefaultClock;

/** Stand-in for Firebase Analytics measurement: base of an engine component with its runtime's shared parts. */
public class ComponentBase {
    public final Object runtime;

    public ComponentBase(Object runtime) {
        this.runtime = runtime;
    }

    public AnalyticsConfig getConfig() {
        return new AnalyticsConfig();
    }

    public AnalyticsPreferences getPreferences() {
        return new AnalyticsPreferences();
    }

    public AnalyticsLog getLog() {
        return new AnalyticsLog();
    }

    public Object getClock() {
        return DefaultClock.getInstance();
    }

    /**
     * Checks nothing in this stub; Firebase's engine throws off its worker thread.
     */
    public void checkOnWorkerThread() {
    }
}
