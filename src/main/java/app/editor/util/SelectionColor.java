/*
 * Resolves the accent colour from the app's resources, so every editing screen marks its selected
 * item in the same colour.
 */
package app.editor.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.bramerel.cut.erase.background.R;

/**
 * The colour that marks the selected item on the editing screens.
 */
public final class SelectionColor {

    private SelectionColor() {
    }

    /** Colour that marks the selected item: the app's accent colour. */
    public static int getColor(Context context) {
        // ContextCompat reads the colour with the context's theme on all API levels.
        return ContextCompat.getColor(context, R.color.colorAccent);
    }
}
