package com.google.android.gms.internal.ads;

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
public final class pq {
    public final Callbacks c = new Callbacks();

    /** Holds the full-screen content callback. */
    public static final class Callbacks {
        public FullScreenCallback a;
    }

    private pq() {
    }

    public static void a(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        if (context == null || adUnitId == null || request == null || callback == null) {
            throw new IllegalArgumentException("context, adUnitId, request and callback are required");
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadFailure.noFill()));
    }

    /** Shows the ad; there is none, so the show fails and no reward is granted. */
    public void b(Activity activity, OnUserEarnedRewardListener listener) {
        if (c.a != null) {
            c.a.onAdFailedToShowFullScreenContent(new AdFailure(0, "No ad to show."));
        }
    }
}
