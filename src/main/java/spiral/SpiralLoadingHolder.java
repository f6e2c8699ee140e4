/*
 * Caches the views of one downloadable background row: its image, download icon, size text,
 * progress bar and the two layouts that show download state. Looking the views up once in the
 * constructor spares repeated findViewById calls when the row is rebound. No click listener is
 * attached here.
 */
package spiral;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.R;

public final class SpiralLoadingHolder extends RecyclerView.ViewHolder {
    public final ImageView backgroundImage;
    public final TextView sizeText;
    public final ImageView downloadIcon;
    public final ProgressBar progressBar;
    public final RelativeLayout blendLayout;
    public final RelativeLayout progressLayout;

    public SpiralLoadingHolder(View itemView) {
        super(itemView);
        this.backgroundImage = itemView.findViewById(R.id.imgsubBg);
        this.downloadIcon = itemView.findViewById(R.id.ivDownload);
        this.sizeText = itemView.findViewById(R.id.tvDownloadPerSize);
        this.progressBar = itemView.findViewById(R.id.progBar);
        this.blendLayout = itemView.findViewById(R.id.rlDownloadBlendBG);
        this.progressLayout = itemView.findViewById(R.id.progressBar_Layout);
        RelativeLayout border = itemView.findViewById(R.id.border);
    }
}
