package androidx.recyclerview.widget;

import app.cutout.ui.ResourceAdapter;

import com.bramerel.cut.erase.background.Model.Category;
import com.bramerel.cut.erase.background.Model.Resource;
import com.bramerel.cut.erase.background.activity.cutout.EffectActivity;

/**
 * Scroll listener of a resource list, chosen by kind: 1 is the cut-out effect list. While the user
 * scrolls it, the category of the first visible tile becomes the selected category and its name is
 * shown; a scroll started by picking a category (pending) is left alone.
 */
public final class h1_2 extends RecyclerView.OnScrollListener {
    public final ResourceAdapter adapter;
    public final int kind;

    public h1_2(ResourceAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            adapter.pending = false;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (kind != 1 || adapter.pending || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION || first >= adapter.items.size()) {
            return;
        }
        Category category = ((Resource) adapter.items.get(first)).getCategory();
        if (category == null || category.getIndex() == adapter.currentIndex) {
            return;
        }
        adapter.currentIndex = category.getIndex();
        EffectActivity activity = (EffectActivity) adapter.listener;
        if (EffectActivity.categoryAdapter != null) {
            EffectActivity.categoryAdapter.setSelectedPosition(category.getIndex());
        }
        activity.categoryNameText.setText(category.getCategory());
    }
}
