/*
 * Reads a text appearance style once at construction and applies it to a TextPaint as typeface,
 * colours, shadow, size and letter spacing. Typeface resolution tries the font resource, then the
 * family name, then a generic family picked by the fontFamily code, restyling each with textStyle.
 * cachedTypeface and resolved are shared state: once resolved is true, loadTypeface returns the
 * cache and fetchFontAsync reports it at once instead of starting a load. When no resource font is
 * ready, applyFont paints a fallback right away and PaintFontCallback repaints once the
 * asynchronous load finishes.
 */
package app.text.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialResources;
import app.editor.util.TypefaceUtils;

import app.core.TypefaceCallback;


import com.bramerel.cut.erase.background.R;

/**
 * Attributes read from a text appearance style, which can be applied to a
 * {@link android.text.TextPaint}.
 */
public final class TextAppearanceAttributes {

  private static final String TAG = "TextAppearance";

  public final String fontFamilyName;

  public ColorStateList textColor;

  public final ColorStateList shadowColor;

  public final float shadowDx;

  public final float shadowDy;

  public final float shadowRadius;

  public final int textStyle;

  public final int fontFamily;

  public final int fontResId;

  public float textSize;

  public final float letterSpacing;

  public final boolean hasLetterSpacing;

  public Typeface cachedTypeface;

  public boolean resolved = false;

  public TextAppearanceAttributes(Context context, int id) {
    TypedArray a = context.obtainStyledAttributes(id, R.styleable.TextAppearance);
    textSize = a.getDimension(0, 0);
    textColor =
        MaterialResources.getColorStateList(context, a, 3);
    MaterialResources.getColorStateList(context, a, 4);
    MaterialResources.getColorStateList(context, a, 5);
    textStyle = a.getInt(2, Typeface.NORMAL);
    fontFamily = a.getInt(1, 1);
    // Prefer the attribute at index 12 and fall back to index 10.
    int localFontId =
        a.hasValue(12)
            ? 12
            : 10;
    // getResourceId yields 0 when the attribute holds no resource, as with a plain family name.
    // Throughout this class, 0 means there is no font resource to load.
    fontResId = a.getResourceId(localFontId, 0);
    fontFamilyName = a.getString(localFontId);
    a.getBoolean(14, false);
    shadowColor =
        MaterialResources.getColorStateList(context, a, 6);
    shadowDx = a.getFloat(7, 0);
    shadowDy = a.getFloat(8, 0);
    shadowRadius = a.getFloat(9, 0);
    a.recycle();
    // hasLetterSpacing tells an explicit 0 apart from an absent attribute, so applyTypefaceToPaint
    // leaves the paint's spacing alone when none was set.
    a = context.obtainStyledAttributes(id, R.styleable.MaterialTextAppearance);
    hasLetterSpacing = a.hasValue(0);
    letterSpacing = a.getFloat(0, 0);
    a.recycle();
  }

  public Typeface loadTypeface(Context context) {
    if (resolved) {
      return cachedTypeface;
    }

    // In a restricted context the resource font is skipped and only the name or generic fallbacks
    // apply.
    if (!context.isRestricted()) {
      try {
        cachedTypeface = FontResources.getFont(context, fontResId);
        if (cachedTypeface != null) {
          cachedTypeface = Typeface.create(cachedTypeface, textStyle);
        }
      } catch (UnsupportedOperationException | Resources.NotFoundException e) {
        // Ignored; a family or system typeface is resolved below.
      } catch (Exception e) {
        Log.d(TAG, "Error loading font " + fontFamilyName, e);
      }
    }

    // resolveTypeface fills the cache only while it is still null, so a successfully loaded
    // resource font takes priority.
    resolveTypeface();
    // resolved is set even when the resource load failed, so later calls return this result
    // without retrying.
    resolved = true;
    return cachedTypeface;
  }

  public void resolveTypeface() {
    if (cachedTypeface == null && fontFamilyName != null) {
      cachedTypeface = Typeface.create(fontFamilyName, textStyle);
    }
    if (cachedTypeface == null) {
      // The codes 1, 2 and 3 select sans serif, serif and monospace, and any other code selects
      // the default. The constructor's default of 1 therefore gives sans serif.
      switch (fontFamily) {
        case 1:
          cachedTypeface = Typeface.SANS_SERIF;
          break;
        case 2:
          cachedTypeface = Typeface.SERIF;
          break;
        case 3:
          cachedTypeface = Typeface.MONOSPACE;
          break;
        default:
          cachedTypeface = Typeface.DEFAULT;
          break;
      }
      cachedTypeface = Typeface.create(cachedTypeface, textStyle);
    }
  }

  public void fetchFontAsync(Context context, TypefaceCallback callback) {
    // A resource font that loads immediately is taken through loadTypeface. Otherwise the name or
    // generic fallback fills the cache for now.
    if (isFontResourceAvailable(context)) {
      loadTypeface(context);
    } else {
      resolveTypeface();
    }
    // With no resource id there is nothing to fetch, so the fallback becomes final.
    if (fontResId == 0) {
      resolved = true;
    }

    if (resolved) {
      // This reports immediately, and the typeface may be only the fallback when no resource
      // exists.
      callback.onFontRetrieved(cachedTypeface, true /* fontResolvedSynchronously */);
      return;
    }

    try {
      TypefaceCallback newBlur =
          new ApplyTypefaceCallback(this, callback);
      ThreadLocal cache = FontResources.threadCache;
      // A restricted context does not load and notifies the wrapper of failure instead.
      if (context.isRestricted()) {
        newBlur.notifyFailure(-4);
      } else {
        FontResources.loadFont(
            context,
            fontResId,
            new TypedValue(),
            Typeface.NORMAL,
            newBlur,
            false,
            false);
      }
    } catch (Resources.NotFoundException e) {
      // A missing resource is reported straight to the caller's callback, bypassing the wrapper,
      // so resolved must be set here.
      resolved = true;
      callback.onFontRetrievalFailed(1);
    } catch (Exception e) {
      Log.d(TAG, "Error loading font " + fontFamilyName, e);
      resolved = true;
      callback.onFontRetrievalFailed(-3);
    }
  }

  public boolean isFontResourceAvailable(Context context) {
    Typeface typeface = null;

    // Returns true only when the loadFont call made here returns a typeface. A fontResId of 0 or a
    // restricted context gives false without any load attempt.
    if (this.fontResId != 0) {
      ThreadLocal cache = FontResources.threadCache;
      if (!context.isRestricted()) {
        typeface = FontResources.loadFont(
                context,
                fontResId,
                new TypedValue(),
                Typeface.NORMAL,
                null,
                false,
                true);
      }
    }

    return typeface != null;
  }

  public void applyTextAppearance(Context context, TextPaint textPaint,
                                  TypefaceCallback callback) {
    applyFont(context, textPaint, callback);
    // Colours are picked for the paint's current drawableState and fall back to each list's
    // default colour. A missing textColor gives black, and a missing shadowColor gives a
    // transparent shadow.
    int currentColor = Color.BLACK;
    if (textColor != null) {
      currentColor = textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor());
    }
    textPaint.setColor(currentColor);

    int shadowColorValue = Color.TRANSPARENT;
    if (shadowColor != null) {
      shadowColorValue = shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor());
    }

    textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColorValue);
  }

  public void applyFont(
      Context context, TextPaint textPaint, TypefaceCallback callback) {
    if (isFontResourceAvailable(context)) {
      // An immediately available resource font is applied directly and no asynchronous fetch
      // starts.
      applyTypefaceToPaint(context, textPaint, loadTypeface(context));
    } else {
      // The fallback is painted now, and PaintFontCallback applies the fetched font later if one
      // arrives.
      resolveTypeface();
      applyTypefaceToPaint(context, textPaint, cachedTypeface);
      fetchFontAsync(
          context,
          new PaintFontCallback(
              this, context, textPaint, callback));
    }
  }

  public void applyTypefaceToPaint(
          Context context, TextPaint textPaint, Typeface typeface) {
    Typeface fontVariationTypeface = TypefaceUtils.adjustTypeface(
            context.getResources().getConfiguration(), typeface);

    // A null result from adjustTypeface keeps the given typeface.
    if (fontVariationTypeface != null) {
      typeface = fontVariationTypeface;
    }
    textPaint.setTypeface(typeface);
    // Only the style bits the typeface lacks are faked. For example, a bold-italic textStyle (3)
    // on a bold typeface (1) gives 3 & ~1 = 2, so no fake bold is applied and the text is skewed
    // by -0.25 for italic.
    int fakeStyle = textStyle & ~typeface.getStyle();
    textPaint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
    textPaint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0f);
    textPaint.setTextSize(textSize);
    if (hasLetterSpacing) {
      textPaint.setLetterSpacing(letterSpacing);
    }
  }
}
