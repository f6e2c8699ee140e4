package store;

import com.google.android.gms.internal.ads.pq;
import com.bramerel.cut.erase.background.activity.store.DownloadActivity;

import adcallback.BaseAdLoadCallback;
import aderror.AdLoadError;

/**
 * Keeps the reward ad state that ShowAdClickListener reads.
 */
public final class AdLoadCallback extends BaseAdLoadCallback {
    public final DownloadActivity activity;

    public AdLoadCallback(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        this.activity.rewardDialog = null;
        this.activity.isCancelled = true;
    }

    @Override
    public final void onAdLoaded(Object o) {
        // The loaded object is cast, so an object of another type throws ClassCastException.
        activity.rewardDialog = (pq) o;
    }
}
