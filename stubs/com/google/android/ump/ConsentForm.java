package com.google.android.ump;

/** Stand-in for UMP ConsentForm: only its dismissed listener. */
public interface ConsentForm {
    /** Told when the form flow ended: the error, or null when it ended without error. */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
