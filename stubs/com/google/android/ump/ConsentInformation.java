package com.google.android.ump;

/** Stand-in for UMP ConsentInformation: the device's consent state. */
public interface ConsentInformation {
    /**
     * UMP also declares requestConsentInfoUpdate, getConsentStatus and reset, absent here.
     */
    boolean canRequestAds();

    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();

    /** Whether the app must offer a privacy-options entry. */
    enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }

    /** Told when a consent-information update succeeded. */
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    /** Told when a consent-information update failed. */
    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
