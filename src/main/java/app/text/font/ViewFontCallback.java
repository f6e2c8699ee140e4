/*
 * Applies the retrieved typeface to the TextLayoutHelper held in the owner's w_gallery field, or
 * on failure the typeface given at construction. It calls refresh(false) only when setTypeface
 * returns true, and once cancelled is set both callbacks do nothing.
 */
package app.text.font;

import android.graphics.Typeface;

import app.core.TypefaceCallback;

import loader.StickerLoader;

import textlayout.TextLayoutHelper;

/** Applies a retrieved typeface to the owner's text layout unless cancelled. */
public final class ViewFontCallback extends TypefaceCallback {

  public final StickerLoader owner;
  public final Typeface typeface;
  public boolean cancelled;

  public ViewFontCallback(StickerLoader owner, Typeface typeface) {
    this.typeface = typeface;
    this.owner = owner;
  }

  @Override
  public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
    if (cancelled) {
      return;
    }
    // owner.w_gallery must hold a TextLayoutHelper, otherwise this cast throws ClassCastException.
    TextLayoutHelper textViewParent = ((TextLayoutHelper) owner.w_gallery);
    if (textViewParent.setTypeface(typeface)) {
      textViewParent.refresh(false);
    }
  }

  @Override
  public final void onFontRetrievalFailed(int reason) {
    if (cancelled) {
      return;
    }
    TextLayoutHelper textView = ((TextLayoutHelper) owner.w_gallery);
    if (textView.setTypeface(typeface)) {
      textView.refresh(false);
    }
  }
}
