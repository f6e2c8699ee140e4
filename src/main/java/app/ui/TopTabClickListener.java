package app.ui;

import android.view.View;

/**
 * Tapping a sticker tab sets the pager's current page from holder.getAdapterPosition().
 */
public final class TopTabClickListener implements View.OnClickListener {

    public final TopTabViewHolder holder;

    public TopTabClickListener(TopTabViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.viewPager.setCurrentItem(holder.getAdapterPosition());
    }
}
