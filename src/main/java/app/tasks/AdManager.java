/*
 * Owns one interstitial for an editing screen. Construction starts a load at once, and
 * onImageSaved later opens the share screen and puts the loaded ad, if any, on top of it. The load
 * result is handed to a TargetBinder of kind 0 that receives this manager.
 */
package app.tasks;

import android.app.Activity;
import android.content.Intent;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.TargetBinder;
import com.bramerel.cut.erase.background.activity.ShareActivity;

import ads.AdRequest;
import base.SplashGate;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The editing screens' interstitial: loaded when the screen opens (if ads may be requested), and
 * shown over the share screen that opens once an image is saved.
 */
public final class AdManager {
    public final Activity activity;
    public InterstitialAd loadedAd;

    public AdManager(Activity activity) {
        this.activity = activity;
        loadAd();
    }

    public void loadAd() {
        // No request is made without consent to request ads, and loadedAd then stays as it is.
        if (!SplashGate.getInstance(activity).canRequestAds()) {
            return;
        }
        InterstitialAd.load(activity, activity.getString(R.string.admob_save_screen_interstitial_ads),
                new AdRequest(new SplashGate(10)), new TargetBinder(0, this));
    }

    /** Opens the share screen for the saved image, with the interstitial over it when one is loaded. */
    public void onImageSaved(String path) {
        // A null path means nothing was saved, so neither the share screen nor the ad is shown.
        if (path == null) {
            return;
        }
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("image", path);
        // The share screen starts first, so the interstitial then shows over it.
        activity.startActivity(intent);
        if (loadedAd != null) {
            loadedAd.show(activity);
        }
    }
}
