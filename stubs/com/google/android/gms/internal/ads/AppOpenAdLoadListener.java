package com.google.android.gms.internal.ads;

import adload.LoadCallback;
import adrequest.LoadFailure;

/** Stand-in for AdMob's app-open load listener: hands a load result to the app's callback. */
public final class AppOpenAdLoadListener {
    public final LoadCallback callback;
    public final String adUnitId;

    public AppOpenAdLoadListener(LoadCallback callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    public void onAdFailedToLoad(LoadFailure error) {
        callback.onAdFailedToLoad(error);
    }
}
