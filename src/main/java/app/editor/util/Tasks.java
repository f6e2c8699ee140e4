package app.editor.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.bramerel.cut.erase.background.R;

/**
 * Small UI helpers shared by the editing screens.
 */
public final class Tasks {

    private Tasks() {
    }

    /** Colour that marks the selected item: the app's accent colour. */
    public static int getColor(Context context) {
        return ContextCompat.getColor(context, R.color.colorAccent);
    }
}
