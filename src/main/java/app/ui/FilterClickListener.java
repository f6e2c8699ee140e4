/*
 * Handles a tap on a filter row: it marks the ResourceAdapter pending, moves the EditorActivity
 * category selection to the filter's index, selects the tapped row and asks the editor to apply
 * that filter.
 */
package app.ui;

import android.view.View;

import app.cutout.ui.ResourceAdapter;

import com.bramerel.cut.erase.background.Model.Filter;
import com.bramerel.cut.erase.background.Model.SubCategory;
import com.bramerel.cut.erase.background.activity.editor.EditorActivity;

public final class FilterClickListener implements View.OnClickListener {

    public final FilterViewHolder holder;

    public FilterClickListener(FilterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        final int position = holder.getAdapterPosition();
        final ResourceAdapter adapter = holder.owner;
        adapter.pending = true;
        final SubCategory item = (SubCategory) adapter.items.get(position);
        final Filter filter = item.getFilter();
        final FilterListener listener = (FilterListener) adapter.listener;
        if (listener != null) {
            final int index = filter.getIndex();
            final EditorActivity editorActivity = (EditorActivity) listener;
            // The item's Filter index picks the category to highlight, so the category strip
            // follows the chosen filter.
            editorActivity.filterCategoryAdapter.setSelectedPosition(index);
        }
        // The first entry stands for "no filter"
        final SubCategory temp = position == 0 ? null : item;
        adapter.setSelectedPosition(position);
        final FilterListener listener2 = (FilterListener) adapter.listener;
        // The listener is read again after the selection change; when it is set, it receives a
        // null SubCategory for position 0.
        if (listener2 != null) {
            ((EditorActivity) listener2).applyFilter(temp, position);
        }
    }
}
