package tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ads.AdRequest;
import adload.LoadCallback;
import adrequest.LoadFailure;

/** Stand-in for AdMob's background ad-load task: the load reports no fill on the main thread. */
public final class AdLoadRunnable implements Runnable {
    public final Activity activity;
    public final String adUnitId;
    public final AdRequest request;
    public final LoadCallback callback;

    public AdLoadRunnable(Activity activity, String adUnitId, AdRequest request, LoadCallback callback, int format, int kind) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Always fails with no fill and ignores format and kind; AdMob would request an ad.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadFailure.noFill()));
    }
}
