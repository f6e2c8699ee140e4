package store;

import com.bramerel.cut.erase.background.activity.store.DownloadActivity;

import download.DownloadListener;

/** @noinspection ClassCanBeRecord*/
public final class DownloadActivityHolder implements DownloadListener {
    /**
     * Keeps the download activity for listener calls; this class overrides no methods.
     */
    public final DownloadActivity activity;

    public DownloadActivityHolder(DownloadActivity activity) {
        this.activity = activity;
    }
}
