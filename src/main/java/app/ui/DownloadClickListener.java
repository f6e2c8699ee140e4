/*
 * Passes a tapped row's ApiModel and position to the owning adapter's host, as an
 * ApiModelListener, and ignores every tap while ZipDownloader.isRunning is set.
 */
package app.ui;

import android.view.View;

import com.bramerel.cut.erase.background.Model.ApiModel;
import com.bramerel.cut.erase.background.service.ZipDownloader;

import java.util.List;

public final class DownloadClickListener implements View.OnClickListener {

    public final DownloadViewHolder holder;

    public DownloadClickListener(DownloadViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!ZipDownloader.isRunning) {
            final ApiModelListener listener = (ApiModelListener) holder.owner.host;
            if (listener != null) {
                // Position 0 is reported as a null model, so the first row never goes through the
                // items lookup below.
                if (holder.getAdapterPosition() == 0) {
                    listener.onModelSelected(null, 0);
                } else {
                    final ApiModel api = (ApiModel) ((List) holder.owner.items).get(holder.getAdapterPosition());
                    listener.onModelSelected(api, holder.getAdapterPosition());
                }
            }
        }
    }
}
