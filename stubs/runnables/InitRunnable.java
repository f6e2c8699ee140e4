/*
 * Consent update that never contacts a server, unlike UMP, which fetches the status over the
 * network; only a null activity or options fails.
 */
package runnables;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import concurrent.ExecutorHolder;
import consent.ConsentState;
import com.google.android.ump.FormError;
import tasks.TaskOptions;

/** Stand-in for UMP's consent-update request: answers "consent not required" and tells the success listener. */
public final class InitRunnable implements Runnable {
    public final ExecutorHolder loader;
    public final Activity activity;
    public final TaskOptions options;
    public final ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess;
    public final ConsentInformation.OnConsentInfoUpdateFailureListener onFailure;

    public InitRunnable(ExecutorHolder loader, Activity activity, TaskOptions options,
            ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess,
            ConsentInformation.OnConsentInfoUpdateFailureListener onFailure, int kind, int flags) {
        this.loader = loader;
        this.activity = activity;
        this.options = options;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        if (activity == null || options == null) {
            onFailure.onConsentInfoUpdateFailure(new FormError(1, "Invalid consent request."));
            return;
        }
        ((ConsentState) UserMessagingPlatform.getConsentInformation(activity)).onUpdated();
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
