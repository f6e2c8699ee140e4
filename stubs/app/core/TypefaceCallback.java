package app.core;

import android.graphics.Typeface;

/**
 * Stand-in for ResourcesCompat.FontCallback merged with Material's TextAppearanceFontCallback: told when a font load ends.
 */
public abstract class TypefaceCallback {
    public void onFontRetrieved(Typeface typeface) {
        onFontRetrieved(typeface, false);
    }

    public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
    }

    public void onFontRetrievalFailed(int reason) {
    }

    /** Reports a failed load with the given reason. */
    public final void notifyFailure(int reason) {
        onFontRetrievalFailed(reason);
    }
}
