/*
 * Holds the name view of one group header row and the MultiTypeAdapter that owns it; the attached
 * GroupClickListener uses that adapter for selection and data lookup.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cutout.ui.MultiTypeAdapter;

import com.bramerel.cut.erase.background.R;

public final class GroupViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameView;
    public final MultiTypeAdapter owner;

    public GroupViewHolder(MultiTypeAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        nameView = (TextView) itemView.findViewById(R.id.txt_group_name);
        itemView.setOnClickListener(new GroupClickListener(this));
    }
}
