package interstitial;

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
public final class SplashNextAction {
    public FullScreenCallback fullScreenCallback;

    private SplashNextAction() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        if (context == null || adUnitId == null || request == null || callback == null) {
            throw new IllegalArgumentException("context, adUnitId, request and callback are required");
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadFailure.noFill()));
    }

    /** Sets the full-screen content callback. */
    public void b(FullScreenCallback callback) {
        this.fullScreenCallback = callback;
    }

    public void show(Activity activity) {
        if (fullScreenCallback != null) {
            fullScreenCallback.onAdFailedToShowFullScreenContent(new AdFailure(0, "No ad to show."));
        }
    }
}
