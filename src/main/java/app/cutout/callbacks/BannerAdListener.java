/*
 * Banner callbacks that toggle the media picker's ad container. The container becomes visible when
 * a banner loads and is removed from the layout when loading fails.
 */
package app.cutout.callbacks;

import android.view.View;

import com.bramerel.cut.erase.background.mediaSelection.MediaSelectionActivity;
import com.google.android.gms.ads.AdListener;

import adrequest.LoadFailure;

/**
 * Banner listener of the media picker (kind 2): the banner's container is shown only while a
 * banner has loaded.
 */
public final class BannerAdListener extends AdListener {
    public final MediaSelectionActivity activity;
    public final int kind;

    public BannerAdListener(MediaSelectionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        activity.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadFailure error) {
        // GONE rather than INVISIBLE, so a failed banner leaves no empty gap in the picker's
        // layout.
        activity.adContainer.setVisibility(View.GONE);
    }
}
