package app.text.font;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import app.core.TypefaceCallback;

/**
 * Stand-in for ResourcesCompat's font loading internals: loads a font resource and reports it to a callback.
 */
public final class FontResources {
    public static final ThreadLocal<TypedValue> threadCache = new ThreadLocal<>();

    private FontResources() {
    }

    public static Typeface getFont(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }

    /** Loads font id; with cachedOnly only an already cached font is returned and nothing is reported. */
    public static Typeface loadFont(Context context, int id, TypedValue value, int style, TypefaceCallback callback,
            boolean fromLayoutInflater, boolean cachedOnly) {
        Typeface typeface;
        try {
            typeface = cachedOnly ? ResourcesCompat.getCachedFont(context, id) : ResourcesCompat.getFont(context, id);
        } catch (Resources.NotFoundException e) {
            typeface = null;
        }
        if (typeface != null && style != Typeface.NORMAL) {
            typeface = Typeface.create(typeface, style);
        }
        // ResourcesCompat reports a cached font even with cachedOnly, and throws NotFoundException
        // when it finds no font and has no callback; this stub does neither.
        if (callback != null && !cachedOnly) {
            if (typeface != null) {
                callback.onFontRetrieved(typeface);
            } else {
                callback.notifyFailure(-3);
            }
        }
        return typeface;
    }
}
