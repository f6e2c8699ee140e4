/*
 * Turns a scroll of the degree bar into a new value for the adjust level at adjustIndex. It then
 * rebuilds the filter list from all levels and redraws the preview when one exists.
 */
package appbase;

import adjust.AdjustLevel;
import com.bramerel.cut.erase.background.activity.editor.EditorActivity;
import com.bramerel.cut.erase.background.activity.editor.filterscolor.DegreeSeekBar;

import filters.ListFilter;

/**
 * Degree bar of the ADJUST tool (kind 25): maps the degree (-50..50) back onto the selected
 * level's range, as applyAdjustLevel maps it out, and refreshes the preview with the new levels.
 */
public final class DegreeScrollListener implements DegreeSeekBar.ScrollingListener {
    public final int kind;
    public final EditorActivity activity;

    public DegreeScrollListener(int kind, EditorActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onScroll(int degrees) {
        EditorActivity editor = activity;
        AdjustLevel level = editor.toolbarController.adjustValues.get(editor.adjustIndex);
        // This equals (max - min) / 100, so -50..50 spans min..max. With min -100 and max 100 the
        // step is 2: degrees 0 gives 0 and degrees 50 gives 100.
        float step = (level.max - (level.max + level.min) / 2.0f) / 50.0f;
        level.value = level.min + (degrees + 50) * step;
        editor.imageProcessor.setFilter(new ListFilter(editor.toolbarController.buildFilterList()));
        // With no preview bitmap yet, only the filter is updated.
        if (editor.previewBitmap != null) {
            editor.refreshPreview();
        }
    }
}
