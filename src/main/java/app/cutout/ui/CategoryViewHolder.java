/*
 * Holds one category row: it keeps the owning adapter and the row image and wires a click listener
 * that reads both back on each tap.
 */
package app.cutout.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final MultiTypeAdapter adapter;
    
    public CategoryViewHolder(MultiTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        image = itemView.findViewById(R.id.img_collage);
        itemView.setOnClickListener(new CategoryItemClickListener(this));
    }
}
