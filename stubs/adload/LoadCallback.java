package adload;

import adrequest.LoadFailure;

/** Stand-in for AdMob AdLoadCallback (app-open, interstitial, rewarded): result of a load. */
public abstract class LoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadFailure error) {
    }
}
