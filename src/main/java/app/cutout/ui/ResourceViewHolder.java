/*
 * Holds the views of one resource row, looked up once by id in the constructor so binding never
 * searches the view tree: a background image, a download icon, a size text, a progress bar and two
 * layouts.
 */
package app.cutout.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.R;

public final class ResourceViewHolder extends RecyclerView.ViewHolder {
    public final ImageView bgImage;
    public final ImageView downloadIcon;
    public final TextView sizeText;
    public final ProgressBar progressBar;
    public final RelativeLayout downloadOverlay;
    public final RelativeLayout progressLayout;
    
    /**
     * Each lookup relies on the row layout having that id; findViewById gives null when it is
     * absent, and the field then stays null.
     */
    public ResourceViewHolder(View itemView) {
        super(itemView);
        bgImage = itemView.findViewById(R.id.imgsubBg);
        downloadIcon = itemView.findViewById(R.id.ivDownload);
        sizeText = itemView.findViewById(R.id.tvDownloadPerSize);
        progressBar = itemView.findViewById(R.id.progBar);
        downloadOverlay = itemView.findViewById(R.id.rlDownloadBlendBG);
        progressLayout = itemView.findViewById(R.id.progressBar_Layout);
        RelativeLayout borderLayout = itemView.findViewById(R.id.border);
    }
}
