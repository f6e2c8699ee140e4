/*
 * Looks up the four views of one store row once, when the holder is made, so every bind of a pack
 * into this row reuses them. The holder also keeps the MultiTypeAdapter that created it.
 */
package store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.R;

import app.blend.MultiTypeAdapter;

/** One sticker pack of the store list: banner, name, and an open or a download button. */
public final class StoreBannerViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final ImageView bannerImage;
    public final TextView categoryText;
    public final View openButton;
    public final View downloadButton;

    public StoreBannerViewHolder(MultiTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // findViewById gives null when the row layout lacks an id, so the layout inflated for this
        // holder must contain all four views.
        this.bannerImage = itemView.findViewById(R.id.imgStoreBanner);
        this.categoryText = itemView.findViewById(R.id.txtStoreCategory);
        this.openButton = itemView.findViewById(R.id.btnStoreOpen);
        this.downloadButton = itemView.findViewById(R.id.btnStoreDownload);
    }
}
