/*
 * Text view used for tab titles, with a helper for selection-aware text colors.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.AppCompatTextView;

public final class TabTextView extends AppCompatTextView {

    public TabTextView(Context context) {
        super(context, null);
    }

    public static ColorStateList createTextColorStateList(int defaultColor, int selectedColor) {
        // Order matters: EMPTY_STATE_SET matches every state, so it must come after the selected
        // entry.
        final int[][] states = {SELECTED_STATE_SET, EMPTY_STATE_SET};
        final int[] colors = {selectedColor, defaultColor};
        return new ColorStateList(states, colors);
    }
}
