/*
 * Sums the tab strip's horizontal scroll into scrollOffset through onScrolled. When the strip
 * comes to rest, the sign of that total decides which visible tab becomes current, and the total
 * is then cleared for the next gesture.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.adapter.RecyclerTabLayout;

public final class TabScrollListener extends RecyclerView.OnScrollListener {

    public int scrollOffset;
    public final RecyclerTabLayout tabLayout;
    public final LinearLayoutManager layoutManager;

    public TabScrollListener(RecyclerTabLayout tabLayout, TabLayoutManager layoutManager) {
        this.tabLayout = tabLayout;
        this.layoutManager = layoutManager;
    }

    // When scrolling stops, selects the tab around the middle of the layout, depending on the scroll direction
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // A positive total means the strip moved toward later tabs; the search walks from the
            // left and takes the first tab whose right edge reaches the midpoint. With width 1000
            // the midpoint is 500, so tabs with right edges 300 and 620 choose the second.
            if (scrollOffset > 0) {
                final LinearLayoutManager lm = layoutManager;
                final int leftMostChildPosition = lm.findFirstVisibleItemPosition();
                final int rightMostChildPosition = lm.findLastVisibleItemPosition();
                int visibleWidth = tabLayout.getWidth() / 2;
                for (int i = leftMostChildPosition; i <= rightMostChildPosition; ++i) {
                    View child = lm.findViewByPosition(i);
                    if (child.getLeft() + child.getWidth() >= visibleWidth) {
                        tabLayout.setCurrentItem(i);
                        break;
                    }
                }
            } else {
                final LinearLayoutManager lm = layoutManager;
                final int leftMostChildPosition = lm.findFirstVisibleItemPosition();
                final int rightMostChildPosition = lm.findLastVisibleItemPosition();
                int screenHalf = tabLayout.getWidth() / 2;
                // Otherwise the search walks from the right and takes the first tab whose left
                // edge is at or before the midpoint.
                for (int i = rightMostChildPosition; i >= leftMostChildPosition; --i) {
                    View child = lm.findViewByPosition(i);
                    if (child.getLeft() <= screenHalf) {
                        tabLayout.setCurrentItem(i);
                        break;
                    }
                }
            }
            // Reset so the next gesture's direction isn't mixed with this one.
            scrollOffset = 0;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scrollOffset += dx;
    }
}
