/*
 * Bridges an asynchronous font load back to its TextAppearanceAttributes. On success it caches the
 * typeface restyled with the appearance's textStyle. On either outcome it sets resolved before
 * notifying the delegate, so later loadTypeface calls return the cache instead of loading again.
 */
package app.text.font;

import android.graphics.Typeface;

import app.core.TypefaceCallback;

/** Stores the retrieved typeface on the text appearance and forwards it to the delegate. */
public final class ApplyTypefaceCallback extends TypefaceCallback {
  public final TypefaceCallback delegate;
  public final TextAppearanceAttributes appearance;

  public ApplyTypefaceCallback(TextAppearanceAttributes appearance, TypefaceCallback delegate) {
    this.appearance = appearance;
    this.delegate = delegate;
  }

  @Override
  public final void onFontRetrieved(Typeface typeface) {
    TextAppearanceAttributes textAppearance = appearance;
    textAppearance.cachedTypeface =
        Typeface.create(typeface, textAppearance.textStyle);
    textAppearance.resolved = true;
    delegate.onFontRetrieved(textAppearance.cachedTypeface, false /* fontResolvedSynchronously */);
  }

  @Override
  public final void onFontRetrievalFailed(int reason) {
    appearance.resolved = true;
    delegate.onFontRetrievalFailed(reason);
  }
}
