/*
 * Holds one sticker tab's thumbnail view and the StickerTabAdapter that created it; the attached
 * TopTabClickListener uses that adapter's ViewPager to switch pages on tap.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.R;

public final class TopTabViewHolder extends RecyclerView.ViewHolder {

    public final StickerTabAdapter adapter;
    public final ImageView thumbView;

    public TopTabViewHolder(StickerTabAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        thumbView = (ImageView) itemView.findViewById(R.id.imageColorPickerView);
        itemView.setOnClickListener(new TopTabClickListener(this));
    }
}
