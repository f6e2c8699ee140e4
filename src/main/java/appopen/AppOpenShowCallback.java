/*
 * Handles the full-screen lifecycle of an ad shown through AppOpenAdManager. When the ad is
 * dismissed or fails to show, the handler drops the manager's ad and clears isShowingAd. It then
 * starts a new load with the stored activity if the manager's SplashGate allows ad requests. A
 * successful show is only logged.
 */
package appopen;

import android.app.Activity;
import android.util.Log;

import app.core.FullScreenCallback;

import adrequest.AdFailure;

import controller.ColorSplashController;

    public final class AppOpenShowCallback extends FullScreenCallback {
        public final AppOpenAdManager manager;
        public final ColorSplashController showCompleteListener;
        public final Activity activity;

        public AppOpenShowCallback(AppOpenAdManager appOpenAdManager, ColorSplashController colorSplashController, Activity activity) {
            this.manager = appOpenAdManager;
            this.showCompleteListener = colorSplashController;
            this.activity = activity;
        }

        @Override
        public final void onAdDismissedFullScreenContent() {
            // The ad is cleared before loadAd runs; otherwise isAdAvailable would still report it
            // as fresh and loadAd would return without loading.
            this.manager.appOpenAd = null;
            this.manager.isShowingAd = false;
            Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
            if (this.manager.ads.canRequestAds()) {
                this.manager.loadAd(this.activity);
            }
        }

        @Override
        public final void onAdFailedToShowFullScreenContent(AdFailure adError) {
            this.manager.appOpenAd = null;
            this.manager.isShowingAd = false;
            Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + ((String) adError.message));
            // The failure path reloads under the same condition as dismissal.
            if (this.manager.ads.canRequestAds()) {
                this.manager.loadAd(this.activity);
            }
        }

        @Override
        public final void onAdShowedFullScreenContent() {
            Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
        }
    }
