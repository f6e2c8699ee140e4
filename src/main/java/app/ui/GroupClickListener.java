/*
 * Handles a tap on a filter group header: it selects the group in the MultiTypeAdapter, then, when
 * a listener is set, scrolls the EditorActivity filter list so the entry matching the group's
 * leftMarginData() sits at the start.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cutout.ui.MultiTypeAdapter;
import app.cutout.ui.ResourceAdapter;

import com.bramerel.cut.erase.background.Model.Filter;
import com.bramerel.cut.erase.background.activity.editor.EditorActivity;

import java.util.List;

public final class GroupClickListener implements View.OnClickListener {

    public final GroupViewHolder holder;

    public GroupClickListener(GroupViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        final int position = holder.getAdapterPosition();
        final MultiTypeAdapter adapter = holder.owner;
        adapter.setSelectedPosition(position);
        final MultiSelectListener listener = (MultiSelectListener) adapter.listener;
        if (listener != null) {
            // The data element at the tapped position is cast to Filter; a null element selects
            // the group but skips the scroll.
            final Filter item = (Filter) ((List) adapter.data).get(position);
            final ResourceAdapter filterAdapter = ((EditorActivity) listener).filterResourceAdapter;
            if (item != null) {
                // Scroll the filter list to the position of the selected group
                final int indexOf = filterAdapter.items.indexOf(item.leftMarginData());
                final RecyclerView recyclerView = filterAdapter.recyclerView;
                if (recyclerView != null) {
                    final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        // currentIndex takes the group's index before the scroll starts.
                        filterAdapter.currentIndex = item.getIndex();
                        filterAdapter.recyclerView.stopNestedScroll();
                        // Offset 0 puts the matched item flush with the start edge of the list.
                        layoutManager.scrollToPositionWithOffset(indexOf, 0);
                        layoutManager.setStackFromEnd(true);
                    }
                }
            }
        }
    }
}
