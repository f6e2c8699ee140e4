package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** Stand-in for Firebase Analytics measurement: the receiver of a service answer. */
public interface BundleReceiver {
    void receive(Bundle result);
}
