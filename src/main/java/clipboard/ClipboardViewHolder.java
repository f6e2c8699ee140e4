/*
 * Holds the views of one background-list row and attaches a ClipboardItemClickListener, so every
 * tap is handled with this holder's adapter and current position.
 */
package clipboard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.blend.MultiTypeAdapter;

import com.bramerel.cut.erase.background.R;

public final class ClipboardViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so the click listener can reach the item list and the host activity.
     */
    public final MultiTypeAdapter adapter;
    public final ImageView subBgImage;
    public final ImageView downloadIcon;
    public final TextView downloadSizeText;
    public final ProgressBar progressBar;
    public final RelativeLayout downloadBlendLayout;
    public final RelativeLayout progressLayout;
    public final RelativeLayout borderLayout;
    public final FrameLayout noneLayout;

    public ClipboardViewHolder(MultiTypeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.subBgImage = view.findViewById(R.id.imgsubBg);
        this.downloadIcon = view.findViewById(R.id.ivDownload);
        this.downloadSizeText = view.findViewById(R.id.tvDownloadPerSize);
        this.progressBar = view.findViewById(R.id.progBar);
        this.downloadBlendLayout = view.findViewById(R.id.rlDownloadBlendBG);
        this.progressLayout = view.findViewById(R.id.progressBar_Layout);
        this.borderLayout = view.findViewById(R.id.border);
        // This id comes from the appcompat R class, not the app's own R.
        this.noneLayout = view.findViewById(androidx.appcompat.R.id.none);
        // The listener is created once per holder and reads the position at tap time, so rebinding
        // the holder to another item needs no new listener.
        view.setOnClickListener(new ClipboardItemClickListener(this));
    }

}
