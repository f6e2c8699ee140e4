/*
 * Takes the result of an AppOpenAdManager load and writes it back into the manager. Success and
 * failure both clear isLoading, so later loads can go ahead.
 */
package appopen;

import android.util.Log;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import adload.LoadCallback;
import adrequest.LoadFailure;

public final class AppOpenLoadCallback extends LoadCallback {
    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(AppOpenAdManager appOpenAdManager) {
        this.manager = appOpenAdManager;
    }

    @Override
    public final void onAdFailedToLoad(LoadFailure loadError) {
        this.manager.isLoading = false;
        String str = (String) loadError.message;
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + str);
    }

    @Override
    public final void onAdLoaded(Object obj) {
        AppOpenAd ad = (AppOpenAd) obj;
        this.manager.appOpenAd = ad;
        this.manager.isLoading = false;
        // Only a successful load stores the ad and this time, which starts the four-hour window
        // that isAdAvailable checks.
        this.manager.loadTime = new Date().getTime();
        Log.d("AppOpenAdManager", "onAdLoaded.");
    }
}
