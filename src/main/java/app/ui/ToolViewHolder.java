/*
 * Holds one tool row's icon and title and the MultiTypeAdapter that owns it. Taps are taken by the
 * wrapTool layout rather than the whole item view, and ToolClickListener reports the tool's mode
 * to the adapter's host.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.blend.MultiTypeAdapter;

import com.bramerel.cut.erase.background.R;

public final class ToolViewHolder extends RecyclerView.ViewHolder {

    public final ImageView iconView;
    public final TextView titleView;
    public final MultiTypeAdapter owner;

    public ToolViewHolder(MultiTypeAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        iconView = (ImageView) itemView.findViewById(R.id.imgToolIcon);
        titleView = (TextView) itemView.findViewById(R.id.txtTool);
        ((ConstraintLayout) itemView.findViewById(R.id.wrapTool)).setOnClickListener(new ToolClickListener(this));
    }
}
