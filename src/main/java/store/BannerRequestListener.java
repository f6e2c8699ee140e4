/*
 * A listener the download screen attaches to a banner load. It holds the activity but leaves both
 * outcomes to Glide.
 */
package store;

import com.bramerel.cut.erase.background.activity.store.DownloadActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** @noinspection ClassCanBeRecord*/
public final class BannerRequestListener implements RequestListener {
    /**
     * Keeps the download activity for listener calls. Both calls return false, so Glide goes on
     * to show the banner or its failure as usual.
     */
    public final DownloadActivity activity;

    public BannerRequestListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning true here would stop Glide from putting its error drawable on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // False here likewise lets Glide put the loaded banner into the target itself.
        return false;
    }
}
