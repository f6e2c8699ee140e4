package app.ui;

import android.view.View;

import com.bramerel.cut.erase.background.Model.ToolModel;

import java.util.List;

/**
 * Stores the holder's adapter position as the owner's selection, then reports the tool type of the
 * item at the holder's layout position to the host.
 */
public final class ToolClickListener implements View.OnClickListener {

    public final ToolViewHolder holder;

    public ToolClickListener(ToolViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        final ToolViewHolder viewHolder = holder;
        viewHolder.owner.selectedPosition = viewHolder.getAdapterPosition();
        final ToolSelectListener listener = (ToolSelectListener) viewHolder.owner.host;
        listener.onToolSelected(((ToolModel) ((List) viewHolder.owner.items).get(holder.getLayoutPosition())).getmToolType());
    }
}
