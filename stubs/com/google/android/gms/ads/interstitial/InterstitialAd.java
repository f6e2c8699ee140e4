package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdRequest;
import adload.LoadCallback;
import adrequest.AdFailure;
import adrequest.LoadFailure;
import app.core.FullScreenCallback;

/** Stand-in for AdMob InterstitialAd: a load reports no fill, so no ad object is ever handed out. */
public final class InterstitialAd {
    private FullScreenCallback fullScreenContentCallback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        // AdMob throws NullPointerException for a null argument and IllegalStateException off the
        // main thread; this stub throws IllegalArgumentException for a null and never checks the
        // thread.
        if (context == null || adUnitId == null || request == null || callback == null) {
            throw new IllegalArgumentException("context, adUnitId, request and callback are required");
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadFailure.noFill()));
    }

    public void setFullScreenContentCallback(FullScreenCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdFailure(0, "No ad to show."));
        }
    }
}
