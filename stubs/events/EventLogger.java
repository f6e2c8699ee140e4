package events;

import android.os.Bundle;

/** Stand-in for Crashlytics' AnalyticsEventLogger. */
public interface EventLogger {
    void logCrashlyticsEvent(Bundle event);
}
