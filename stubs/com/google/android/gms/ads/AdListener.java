package com.google.android.gms.ads;

import adrequest.LoadFailure;

/** Stand-in for AdMob AdListener: banner load events. */
public abstract class AdListener {
    /**
     * AdMob's AdListener also has onAdClicked, onAdClosed, onAdImpression and onAdOpened, which
     * this stub lacks.
     */
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadFailure error) {
    }
}
