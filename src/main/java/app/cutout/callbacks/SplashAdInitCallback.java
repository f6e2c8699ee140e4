/*
 * Called when ad SDK start-up completes. If the splash screen is still open, it starts loading the
 * splash interstitial, and the load result goes to a TargetBinder of kind 2 tied to the splash
 * activity.
 */
package app.cutout.callbacks;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.TargetBinder;
import com.bramerel.cut.erase.background.activity.SplashScreenActivity;

import ads.AdRequest;
import ads.InitCallback;
import base.SplashGate;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Runs once the ads SDK is initialised: requests the splash screen's interstitial. */
public final class SplashAdInitCallback implements InitCallback {
    public final SplashScreenActivity activity;

    public SplashAdInitCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        // A splash screen that is already finishing has no use for the ad, so no request is made.
        if (activity.isFinishing()) {
            return;
        }
        InterstitialAd.load(activity, activity.getString(R.string.admob_splash_screen_interstitial_ads),
                new AdRequest(new SplashGate(10)), new TargetBinder(2, activity));
    }
}
