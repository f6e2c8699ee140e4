package consent;

import com.google.android.ump.ConsentInformation;

import concurrent.ExecutorHolder;
import tasks.TaskOptions;

/**
 * Stand-in for UMP's ConsentInformation: consent not required, ads may be requested, no privacy entry.
 * Only a test sets consentRequired, to see the app wait for consent.
 */
public final class ConsentState implements ConsentInformation {
    public boolean consentRequired;
    public final Object lock = new Object();
    public boolean requestPending;
    public TaskOptions requestOptions;
    public final ExecutorHolder loader = new ExecutorHolder();
    public PrivacyOptionsRequirementStatus privacyStatus = PrivacyOptionsRequirementStatus.UNKNOWN;

    @Override
    public boolean canRequestAds() {
        return !consentRequired;
    }

    @Override
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyStatus;
    }

    /** Records the answer of a finished update: consent not required. */
    public void onUpdated() {
        synchronized (lock) {
            requestPending = false;
        }
        // Always NOT_REQUIRED here; UMP takes this status from the server's answer.
        privacyStatus = PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }
}
