/*
 * Wraps a TabTextView as its own title view and attaches a click listener that moves the owner's
 * ViewPager to this tab.
 */
package app.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TabTitleViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TabTitleAdapter owner;

    public TabTitleViewHolder(TabTitleAdapter owner, TabTextView itemView) {
        super(itemView);
        this.owner = owner;
        titleView = itemView;
        itemView.setOnClickListener(new TabTitleClickListener(this));
    }
}
