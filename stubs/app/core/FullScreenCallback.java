package app.core;

import adrequest.AdFailure;

/** Stand-in for AdMob FullScreenContentCallback: events of a full-screen ad. */
public abstract class FullScreenCallback {
    /**
     * AdMob's callback also has onAdClicked and onAdImpression, which this stub lacks.
     */
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdFailure error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
