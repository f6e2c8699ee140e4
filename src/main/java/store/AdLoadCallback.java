/*
 * Stores the result of loading a rewarded ad on the download activity: the loaded ad on success,
 * or no ad plus the cancelled flag on failure. ShowAdClickListener later checks both.
 */
package store;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.bramerel.cut.erase.background.activity.store.DownloadActivity;

import adload.LoadCallback;
import adrequest.LoadFailure;

public final class AdLoadCallback extends LoadCallback {
    public final DownloadActivity activity;

    public AdLoadCallback(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadFailure error) {
        this.activity.rewardDialog = null;
        this.activity.isCancelled = true;
    }

    @Override
    public final void onAdLoaded(Object o) {
        // The loaded object is cast to RewardedAd, so an object of any other type throws
        // ClassCastException.
        activity.rewardDialog = (RewardedAd) o;
    }
}
