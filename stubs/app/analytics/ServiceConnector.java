package app.analytics;

import android.content.Context;
import component.ComponentBase;

/** Stand-in for Firebase Analytics measurement: the connection to the measurement service. */
public class ServiceConnector extends ComponentBase {
    public MeasurementService service;
    public Context context;

    public ServiceConnector(Object runtime) {
        super(runtime);
    }

    public Context getContext() {
        return context;
    }

    public void markActive() {
    }

    public void reconnect() {
    }
}
