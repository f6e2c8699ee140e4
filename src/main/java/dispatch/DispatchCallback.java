/*
 * One class serves as both the UMP update-failure listener and the end-of-gathering callback,
 * picked by kind. onConsentInfoUpdateFailure forwards the error to onConsentGatheringComplete. For
 * kind 15 that passes it on to the DispatchCallback stored in target; any other kind treats target
 * as the SplashScreenActivity, logs a non-null error and starts the ad set-up when SplashGate
 * allows ad requests.
 */
package dispatch;

import android.util.Log;

import com.bramerel.cut.erase.background.activity.SplashScreenActivity;
import com.google.android.ump.ConsentInformation;

import base.SplashGate;
import com.google.android.ump.FormError;

/**
 * Listeners of the splash screen's consent step, chosen by kind: 17 ends the consent gathering on a
 * SplashScreenActivity (logs an error, then starts the ads set-up when ads may be requested); 15 is
 * the update-failure listener and hands the error on to the kind-17 callback it wraps.
 */
public final class DispatchCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;
    public final Object target;

    public DispatchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Consent gathering finished, with an error or null. */
    public void onConsentGatheringComplete(FormError error) {
        // For kind 15 target must be a DispatchCallback; the chain of forwards ends at the first
        // callback of another kind.
        if (kind == 15) {
            ((DispatchCallback) target).onConsentGatheringComplete(error);
            return;
        }
        // Every kind other than 15 casts target to SplashScreenActivity.
        SplashScreenActivity activity = (SplashScreenActivity) target;
        if (error != null) {
            // The error is only logged; the ad check below runs whether or not there was an error.
            Log.w("SplashScreenActivity", String.format("%s: %s", error.getErrorCode(), error.getMessage()));
        }
        if (SplashGate.getInstance(activity).canRequestAds()) {
            activity.initializeAds();
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        onConsentGatheringComplete(error);
    }
}
