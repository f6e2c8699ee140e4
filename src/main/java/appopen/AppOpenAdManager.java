/*
 * Keeps at most one app-open ad for the application and loads a new one on request. loadAd sets
 * isLoading, builds a request, and then either hands the load to a background executor or gets a
 * client and starts the load on the main thread. AppOpenLoadCallback later stores the ad, records
 * loadTime and clears isLoading. AppOpenShowCallback also writes these public fields, so isLoading
 * has to be cleared on every path that ends without a callback, or later loads are skipped.
 */
package appopen;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.cg;
import com.google.android.gms.internal.ads.AdFlags;
import com.google.android.gms.internal.ads.ms;
import com.google.android.gms.internal.ads.AppOpenAdLoadListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.MediationAdapterCreator;
import com.google.android.gms.internal.ads.AdFlag;
import com.bramerel.cut.erase.background.MyApplication;
import com.bramerel.cut.erase.background.R;

import com.google.android.gms.common.internal.Preconditions;

import adutil.Features;

import java.util.Date;

import base.SplashGate;

import ads.AdRequest;

import tasks.AdLoadRunnable;

import adclient.AdFormatSpec;
import adclient.AdManagerClient;
import adclient.AdManagerFactory;
import adclient.RequestData;
import adclient.ResourceAdapter;
import ads.FeatureFlags;

import adprovider.ClientProvider;

import logging.Logger;

public final class AppOpenAdManager {
    public final MyApplication application;
    /**
     * The last loaded ad, or null when there is none; the show callback sets it back to null after
     * the ad is dismissed or fails to show.
     */
    public AppOpenAd appOpenAd = null;
    public boolean isLoading = false;
    public boolean isShowingAd = false;
    /**
     * Milliseconds since the epoch, taken from Date.getTime when a load succeeds; it stays 0 until
     * the first load.
     */
    public long loadTime = 0;

    /**
     * The show callback calls canRequestAds on this before it reloads.
     */
    public final SplashGate ads;

    public AppOpenAdManager(MyApplication myApplication) {
        this.application = myApplication;
        this.ads = SplashGate.getInstance(myApplication.getApplicationContext());
    }

    // A loaded ad stays usable for four hours.
    public final boolean isAdAvailable() {
        // 240 * 60000 is worked out in int as 14,400,000, which fits without overflow, so an ad
        // loaded at time T counts as available up to T + 14,399,999 ms.
        return this.appOpenAd != null && new Date().getTime() - this.loadTime < ((long) (240 * 60000));
    }

    public final void loadAd(Activity activity) {
        // Skips the call while a load is in flight or a fresh ad is held, so loads never overlap.
        if (this.isLoading || isAdAvailable()) {
            return;
        }
        this.isLoading = true;
        SplashGate requestBuilder = new SplashGate(10);
        AdRequest adRequest = new AdRequest(requestBuilder);
        String openAdId = this.application.getString(R.string.admob_app_open_placement);
        AppOpenLoadCallback appOpenAdLoadCallback = new AppOpenLoadCallback(this);
        if (activity == null) {
            throw new NullPointerException("Context cannot be null.");
        }
        Preconditions.checkNotNull(openAdId, "adUnitId cannot be null.");
        // Preconditions throws when this runs off the main thread, because the direct path below
        // makes its client calls here.
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdFlags.load(activity);
        // When the flag is on, the load runs on a background executor instead.
        if ((Boolean) cg.d.m()) {
            AdFlag flag = AdFlags.APP_OPEN_LOAD_ON_BG_THREAD;
            if ((Boolean) FeatureFlags.instance.flags.get(flag)) {
                // This path returns at once; isLoading stays true until the load callback runs.
                ms.b.execute(new AdLoadRunnable(activity, openAdId, adRequest, appOpenAdLoadCallback, 4, 0));
                return;
            }
        }
        RequestData requestData = adRequest.requestData;
        MediationAdapterCreator adapter = new MediationAdapterCreator();
        try {
            AdFormatSpec formatSpec = AdFormatSpec.create();
            ClientProvider provider = ResourceAdapter.instance.provider;
            AdManagerClient client = (AdManagerClient) new AdManagerFactory(provider, activity, formatSpec, openAdId, adapter).obtain(activity, false);
            // When obtain returns null, no listener is attached, so nothing else would reset
            // isLoading.
            if (client != null) {
                // The listener is set before loadAd so that the result reaches
                // AppOpenLoadCallback.
                client.setLoadListener(new AppOpenAdLoadListener(appOpenAdLoadCallback, openAdId));
                client.loadAd(Features.buildRequest(activity, requestData));
            } else {
                this.isLoading = false;
            }
        } catch (RemoteException e) {
            Logger.error("#007 Could not call remote method.", e);
            // Clearing the flag here lets the next loadAd call try again.
            this.isLoading = false;
        }
    }
}
