/*
 * On a successful consent-info update, asks the User Messaging Platform to load and show the
 * consent form only if consent requires one. The stored onComplete is passed on inside a
 * ResultCallback created with 0. kind is stored but not read here.
 */
package consentflow;

import android.app.Activity;

import com.bramerel.cut.erase.background.Utils.ResultCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import dispatch.DispatchCallback;

/** Kind 4: once the consent information is up to date, shows the consent form if one is required. */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Activity activity;
    public final int kind;
    public final DispatchCallback onComplete;

    public ConsentUpdateListener(Activity activity, int kind, DispatchCallback onComplete) {
        this.activity = activity;
        this.kind = kind;
        this.onComplete = onComplete;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // The form needs the activity to show itself.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ResultCallback(0, onComplete));
    }
}
