package events;

import android.os.Bundle;

/** Stand-in for Crashlytics' AnalyticsEventReceiver. */
public interface EventReceiver {
    void logEventBreadcrumb(Bundle params, String event);
}
