/*
 * Holds one filter row's image, name and marker views, found by resource id, plus the
 * ResourceAdapter that owns the row; FilterClickListener reads that adapter's items and listener
 * through it.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cutout.ui.ResourceAdapter;

import com.bramerel.cut.erase.background.R;

public final class FilterViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;
    public final TextView nameView;
    public final View emptyView;
    public final View selectedView;
    public final ResourceAdapter owner;

    public FilterViewHolder(ResourceAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        imageView = (ImageView) itemView.findViewById(R.id.imgFilterView);
        nameView = (TextView) itemView.findViewById(R.id.txtFrameName);
        emptyView = itemView.findViewById(R.id.none);
        selectedView = itemView.findViewById(R.id.selected_view);
        // Attached once here; the listener reads the holder's current adapter position on each
        // tap.
        itemView.setOnClickListener(new FilterClickListener(this));
    }
}
