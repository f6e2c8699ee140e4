package app.analytics;

import component.ComponentBase;
import app.core.Assertions;

/** Stand-in for Firebase Analytics measurement: the front end of the measurement engine (never started here). */
public class AnalyticsFrontend extends ComponentBase {
    public Assertions interceptor;
    public boolean triggerPending;

    public AnalyticsFrontend(Object runtime) {
        super(runtime);
    }

    public ComponentBase getSessionComponent() {
        return this;
    }

    public void setMeasurementEnabled(Boolean enabled, boolean fromUser) {
    }

    public RemoteClient getRemoteClient() {
        return new RemoteClient();
    }

    public void ensureInitialized() {
    }

    public void continueTriggers() {
    }

    /** Client of the measurement service. */
    public static class RemoteClient {
        public void resync(boolean force) {
        }
    }
}
