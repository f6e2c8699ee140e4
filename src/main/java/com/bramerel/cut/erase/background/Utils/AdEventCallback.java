/*
 * Routes full-screen ad events to a receiver chosen by the kind given at construction. Kind 0 goes
 * to an AdManager, 1 to MainActivity, 2 to SplashScreenActivity, and any other value to
 * DownloadActivity. For kinds 0 to 2 the target is a TargetBinder whose target field holds the
 * receiver; otherwise the target is the DownloadActivity itself. On dismissal each branch clears
 * the stored ad or dialog reference and then resumes the flow that waited on the ad.
 */
package com.bramerel.cut.erase.background.Utils;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bramerel.cut.erase.background.activity.MainActivity;
import com.bramerel.cut.erase.background.activity.SplashScreenActivity;
import com.bramerel.cut.erase.background.activity.store.DownloadActivity;

import app.tasks.AdManager;
import app.core.FullScreenCallback;
import adrequest.AdFailure;

public final class AdEventCallback extends FullScreenCallback {
    /**
     * Fixed at construction; it must match the runtime type of target, or the casts below throw
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public AdEventCallback(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            // AdManager: loadedAd is nulled before loadAd, so the reload starts with no ad held.
            case 0 -> {

                AdManager manager = (AdManager) ((TargetBinder) target).target;
                manager.loadedAd = null;
                manager.loadAd();
                return;
            }
            // MainActivity: the next interstitial is requested first, and then startSelection runs
            // the action for the view recorded in clickedViewId.
            case 1 -> {

                TargetBinder binder = (TargetBinder) target;
                ((MainActivity) binder.target).interstitialAd = null;
                ((MainActivity) binder.target).loadInterstitialAd();
                MainActivity mainActivity = (MainActivity) binder.target;
                mainActivity.startSelection(mainActivity.clickedViewId);
                return;
            }
            // Splash screen: after the ad closes, MainActivity is started and the splash activity
            // is finished, which removes it from the back stack.
            case 2 -> {

                TargetBinder binder = (TargetBinder) target;
                ((SplashScreenActivity) binder.target).adManager = null;
                Log.d("TAG", "The ad was dismissed.");
                Intent intent = new Intent((SplashScreenActivity) binder.target, MainActivity.class);
                ((SplashScreenActivity) binder.target).startActivity(intent);
                ((SplashScreenActivity) binder.target).finish();
                return;
            }
            // DownloadActivity: when a download is pending, the buttons are hidden and the
            // progress bar shown before startDownload runs; without a network only a toast
            // appears. showRewardedAd is called whether or not a download was pending.
            default -> {

                DownloadActivity activity = (DownloadActivity) target;
                activity.rewardDialog = null;
                if (activity.isDownloading) {
                    activity.downloadButtonLayout.setVisibility(View.GONE);
                    activity.useButtonLayout.setVisibility(View.GONE);
                    activity.progressBar.setVisibility(View.VISIBLE);
                    if (ImageUtils.isNetworkConnected(activity)) {
                        activity.startDownload();
                    } else {
                        Toast.makeText(activity.self, "Please check your internet connection !", Toast.LENGTH_SHORT).show();
                    }
                }
                activity.showRewardedAd();
            }
        }
    }

    /**
     * On this path the reference is only cleared. Nothing is reloaded, resumed or navigated,
     * unlike onAdDismissedFullScreenContent().
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdFailure error) {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0 -> {
                AdManager manager = (AdManager) ((TargetBinder) target).target;
                manager.loadedAd = null;
                Log.d("TAG", "The ad failed to show.");
                return;
            }
            case 1 -> {

                TargetBinder binder = (TargetBinder) target;
                ((MainActivity) binder.target).interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                return;
            }
            case 2 -> {

                TargetBinder binder = (TargetBinder) target;
                ((SplashScreenActivity) binder.target).adManager = null;
                Log.d("TAG", "The ad failed to show.");
                return;
            }
            // DownloadActivity: only the dialog reference is cleared, and unlike the other three
            // branches nothing is logged.
            default -> {

                DownloadActivity activity = (DownloadActivity) target;
                activity.rewardDialog = null;
            }
        }
    }

    /**
     * Only logs; kinds outside 0 to 2 match no case and do nothing.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
        switch (kind) {
            case 0 -> {

                Log.d("TAG", "The ad was shown.");
                return;
            }
            case 1 -> {

                Log.d("TAG", "The ad was shown.");
                return;
            }
            case 2 -> {

                Log.d("TAG", "The ad was shown.");
                break;
            }
        }
    }
}
