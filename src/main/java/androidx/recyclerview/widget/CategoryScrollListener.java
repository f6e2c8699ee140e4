/*
 * Keeps a category tab row in step with a resource list the user scrolls. The adapter holds the
 * shared state: pending marks a scroll started by picking a category, currentIndex the category
 * last shown. onScrollStateChanged clears pending once scrolling stops, and onScrolled reads the
 * first visible tile and updates the tabs only when its category differs.
 */
package androidx.recyclerview.widget;

import app.cutout.ui.ResourceAdapter;

import com.bramerel.cut.erase.background.Model.Category;
import com.bramerel.cut.erase.background.Model.Filter;
import com.bramerel.cut.erase.background.Model.Resource;
import com.bramerel.cut.erase.background.Model.SubCategory;
import com.bramerel.cut.erase.background.activity.cutout.EffectActivity;
import com.bramerel.cut.erase.background.activity.editor.EditorActivity;
import com.bramerel.cut.erase.background.activity.spiral.SpiralActivity;

/**
 * Scroll listener of a resource list, chosen by kind: 1 the cut-out effect list, 2 the spiral list,
 * 3 the editor's filter list. While the user scrolls it, the category (filter group) of the first
 * visible tile becomes the selected one, and for kinds 1 and 2 its name is shown; a scroll started
 * by picking a category (pending) is left alone.
 */
public final class CategoryScrollListener extends RecyclerView.OnScrollListener {
    public final ResourceAdapter adapter;
    public final int kind;

    public CategoryScrollListener(ResourceAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Clearing at rest means a picked scroll ignores only its own motion; the next user
            // scroll updates again.
            adapter.pending = false;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // GridLayoutManager extends LinearLayoutManager, so grids pass this check too; other
        // managers give no first position here.
        if (adapter.pending || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // NO_POSITION comes while the list is empty or not yet laid out.
        if (first == RecyclerView.NO_POSITION || first >= adapter.items.size()) {
            return;
        }
        if (kind == 3) {
            // Kind 3 items must be SubCategory and other kinds' items Resource, or the cast fails.
            Filter filter = ((SubCategory) adapter.items.get(first)).getFilter();
            // Comparing with currentIndex skips repeat updates while the same category stays at
            // the top.
            if (filter == null || filter.getIndex() == adapter.currentIndex) {
                return;
            }
            adapter.currentIndex = filter.getIndex();
            ((EditorActivity) adapter.listener).filterCategoryAdapter.setSelectedPosition(filter.getIndex());
            return;
        }
        Category category = ((Resource) adapter.items.get(first)).getCategory();
        if (category == null || category.getIndex() == adapter.currentIndex) {
            return;
        }
        adapter.currentIndex = category.getIndex();
        // Kind 1 updates EffectActivity and any other kind SpiralActivity; the static tab adapter
        // may not exist yet, while the name text is always set.
        if (kind == 1) {
            if (EffectActivity.categoryAdapter != null) {
                EffectActivity.categoryAdapter.setSelectedPosition(category.getIndex());
            }
            ((EffectActivity) adapter.listener).categoryNameText.setText(category.getCategory());
        } else {
            if (SpiralActivity.categoryAdapter != null) {
                SpiralActivity.categoryAdapter.setSelectedPosition(category.getIndex());
            }
            ((SpiralActivity) adapter.listener).categoryNameText.setText(category.getCategory());
        }
    }
}
