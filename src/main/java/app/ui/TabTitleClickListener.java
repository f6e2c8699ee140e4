/*
 * Moves the ViewPager to the tapped title tab with a smooth scroll, using the holder's adapter
 * position read at tap time.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public final class TabTitleClickListener implements View.OnClickListener {

    public final TabTitleViewHolder holder;

    public TabTitleClickListener(TabTitleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Read on each tap so the page matches the tab's position after any data change.
        final int position = holder.getAdapterPosition();
        // NO_POSITION is skipped; any other position moves the pager there.
        if (position != RecyclerView.NO_POSITION) {
            final ViewPager viewPager = holder.owner.viewPager;
            viewPager.setCurrentItem(position, true);
        }
    }
}
