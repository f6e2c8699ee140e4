/*
 * Click handler that closes the download activity by finishing it. It sets no result of its own.
 */
package store;

import android.view.View;

import com.bramerel.cut.erase.background.activity.store.DownloadActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final DownloadActivity activity;

    public CloseClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
