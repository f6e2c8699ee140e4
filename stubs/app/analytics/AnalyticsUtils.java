package app.analytics;

import com.google.android.gms.internal.measurement.BundleReceiver;

/** Stand-in for Firebase Analytics measurement: helpers that answer a service caller. */
public class AnalyticsUtils {
    public void returnLong(BundleReceiver receiver, Long value) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putLong("r", value);
        receiver.receive(bundle);
    }
}
