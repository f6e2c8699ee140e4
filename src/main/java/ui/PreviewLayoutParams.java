/*
 * LinearLayout parameters that fix the height to wrap content and centre the child horizontally,
 * taking only the width from the caller.
 */
package ui;

import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * Layout of the editor's text preview inside its vertical LinearLayout: the given width (match
 * or wrap), wrapped height, centred horizontally.
 */
public class PreviewLayoutParams extends LinearLayout.LayoutParams {
    public PreviewLayoutParams(int width) {
        super(width, WRAP_CONTENT);
        gravity = Gravity.CENTER_HORIZONTAL;
    }
}
