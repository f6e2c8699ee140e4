package app.analytics;

import com.google.android.gms.internal.measurement.u0_2;

/** Stand-in for Firebase Analytics measurement: helpers that answer a service caller. */
public class AnalyticsUtils {
    public void returnLong(u0_2 receiver, Long value) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putLong("r", value);
        receiver.j0(bundle);
    }
}
