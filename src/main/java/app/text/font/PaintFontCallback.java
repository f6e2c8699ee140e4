/*
 * Applies a retrieved typeface to one TextPaint through the owning appearance, which also sets
 * fake bold, skew, size and letter spacing, then forwards the result to the delegate. A failure
 * goes only to the delegate and leaves the paint with whatever typeface it already had.
 */
package app.text.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import app.core.TypefaceCallback;

/** TypefaceCallback implementation for applyFont(). */
public final class PaintFontCallback extends TypefaceCallback {

  public final TextAppearanceAttributes appearance;
  public final Context context;
  public final TextPaint paint;
  public final TypefaceCallback delegate;

  public PaintFontCallback(
      TextAppearanceAttributes appearance,
      Context context,
      TextPaint paint,
      TypefaceCallback delegate) {
    this.appearance = appearance;
    this.context = context;
    this.paint = paint;
    this.delegate = delegate;
  }

  @Override
  public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
    TextPaint paint = this.paint;
    appearance.applyTypefaceToPaint(context, paint, typeface);
    delegate.onFontRetrieved(typeface, fontResolvedSynchronously);
  }

  @Override
  public final void onFontRetrievalFailed(int reason) {
    delegate.onFontRetrievalFailed(reason);
  }
}
