/*
 * Holds the views of one download row, looked up once by resource id when the holder is built, and
 * keeps the MultiTypeAdapter that created it so the click handler can reach that adapter's host
 * and items.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.blend.MultiTypeAdapter;

import com.bramerel.cut.erase.background.R;

public final class DownloadViewHolder extends RecyclerView.ViewHolder {

    public final FrameLayout frame;
    public final ImageView imageView;
    public final ImageView downloadIcon;
    public final TextView sizeText;
    public final ProgressBar progressBar;
    public final RelativeLayout blendLayout;
    public final RelativeLayout borderLayout;
    public final RelativeLayout progressLayout;

    public final MultiTypeAdapter owner;

    public DownloadViewHolder(MultiTypeAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        imageView = (ImageView) itemView.findViewById(R.id.imgsubBg);
        downloadIcon = (ImageView) itemView.findViewById(R.id.ivDownload);
        sizeText = (TextView) itemView.findViewById(R.id.tvDownloadPerSize);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progBar);
        blendLayout = (RelativeLayout) itemView.findViewById(R.id.rlDownloadBlendBG);
        progressLayout = (RelativeLayout) itemView.findViewById(R.id.progressBar_Layout);
        borderLayout = (RelativeLayout) itemView.findViewById(R.id.border);
        frame = (FrameLayout) itemView.findViewById(R.id.none);
        // The listener keeps this holder and reads its adapter position at click time, so one
        // listener stays correct after the row is rebound to another position.
        itemView.setOnClickListener(new DownloadClickListener(this));
    }
}
