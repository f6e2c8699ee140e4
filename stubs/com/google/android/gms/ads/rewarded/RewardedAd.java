package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import ads.AdRequest;
import adload.LoadCallback;
import adrequest.AdFailure;
import adrequest.LoadFailure;
import app.core.FullScreenCallback;

/** Stand-in for AdMob RewardedAd: a load reports no fill, so no rewarded ad is ever handed out. */
public final class RewardedAd {
    private FullScreenCallback fullScreenContentCallback;

    private RewardedAd() {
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
        fullScreenContentCallback = callback;
    }

    /** Shows the ad; there is none, so the show fails and no reward is granted. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdFailure(0, "No ad to show."));
        }
    }
}
