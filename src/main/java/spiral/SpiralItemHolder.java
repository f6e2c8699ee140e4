/*
 * Holds one category row's image and its adapter, and attaches a click listener at creation so
 * each tap reads this holder's adapter position at the time of the tap.
 */
package spiral;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.cutout.ui.MultiTypeAdapter;

import com.bramerel.cut.erase.background.R;

public final class SpiralItemHolder extends RecyclerView.ViewHolder {
    public final ImageView collageImage;
    public final MultiTypeAdapter adapter;

    public SpiralItemHolder(MultiTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.collageImage = itemView.findViewById(R.id.img_collage);
        itemView.setOnClickListener(new SpiralItemClickListener(this));
    }
}
