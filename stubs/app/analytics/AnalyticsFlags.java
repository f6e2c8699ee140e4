package app.analytics;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase Analytics measurement: the list of the engine's flags. */
public class AnalyticsFlags {
    public static final List all = new ArrayList();
    public static final Object getSessionIdEnabled = "measurement.session_id.enabled";
}
