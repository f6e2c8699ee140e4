package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import consent.ConsentState;
import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener;

/** Stand-in for UMP UserMessagingPlatform: one consent state per process, and no form is ever required. */
public final class UserMessagingPlatform {
    private static ConsentState consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentState();
        }
        return consentInformation;
    }

    /** No consent form is required, so the listener hears at once that the flow ended without error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        // UMP loads and shows the form when consent is required; here no form is ever loaded or
        // shown.
        listener.onConsentFormDismissed(null);
    }

    /** No privacy-options form exists here: the listener hears at once that nothing was shown. */
    public static void showPrivacyOptionsForm(Activity activity, OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
