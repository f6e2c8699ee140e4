package textlayout;

import android.graphics.Typeface;

/**
 * Stand-in for Material's CollapsingTextHelper: keeps the typeface of a collapsing title.
 */
public class TextLayoutHelper {
    private Typeface typeface;

    /** Returns true when the typeface changed. */
    public boolean setTypeface(Typeface typeface) {
        if (this.typeface == typeface) {
            return false;
        }
        this.typeface = typeface;
        return true;
    }

    /** Lays the title out again; nothing is laid out here. */
    public void refresh(boolean force) {
    }
}
