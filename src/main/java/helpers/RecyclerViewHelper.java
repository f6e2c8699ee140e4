/*
 * Builds a CenterSmoothScroller aimed at the row and starts it on the list's layout manager, so
 * the list animates to the row instead of jumping.
 */
package helpers;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.Utils.CenterSmoothScroller;

/**
 * List helpers: smooth-scrolls a list so that a row comes to rest in its middle.
 */
public final class RecyclerViewHelper {

    private RecyclerViewHelper() {
    }

    /** Does nothing while the list has no layout manager. */
    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // A new scroller is made on every call, because a RecyclerView smooth scroller runs only
        // once.
        CenterSmoothScroller scroller = new CenterSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }
}
