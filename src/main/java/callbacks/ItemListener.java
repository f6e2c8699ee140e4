/*
 * Passes a picked colour straight to the editor's brushDrawingView on every call, even when the
 * colour is unchanged; kind is stored but not read here.
 */
package callbacks;

import com.bramerel.cut.erase.background.activity.editor.EditorActivity;

/** Brush colour row of the MAGIC_BRUSH tool (kind 25): the picked colour becomes the brush colour. */
public final class ItemListener {
    public final int kind;
    public final EditorActivity activity;

    public ItemListener(int kind, EditorActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public void onItemSelected(int color) {
        activity.brushDrawingView.setBrushColor(color);
    }
}
