/*
 * Mutable holder of text sticker settings, passed between the edit dialog and TextSticker.
 * createDefault provides the starting values. fontSize is in sp, paddingDp and backgroundRadius
 * are in dp, and widthPx and heightPx are in pixels. Colours are packed ARGB ints.
 */
package app.textedit;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import com.bramerel.cut.erase.background.MyApplication;

public final class TextStyle {

    public String text;
    public int fontSize;
    public Typeface typeface;
    public int fontIndex;
    public int textColor;
    public int textAlpha;
    /**
     * Set from the preview's measured size when Done is pressed. TextSticker then uses them as its
     * width and height.
     */
    public int widthPx, heightPx;
    /**
     * Holds a View.TEXT_ALIGNMENT_* value. TextSticker maps start, end and centre to Layout
     * alignments.
     */
    public int alignment;

    public int paddingDp;
    public int paddingTop;

    public int backgroundColor, backgroundTint, backgroundRadius, backgroundAlpha;
    public int backgroundIndex;
    public int cornerRadiusDp;
    public boolean hasBackground;
    public boolean fullWidth;

    public int styleIndex;
    public boolean hasShadow;
    public int shadowLayer, shadowColor, shadowRadius, shadowDx, shadowDy;
    public float letterSpacing;

    public boolean hasStroke;
    public int strokeColor, strokeWidth, strokeAlpha;

    public float lineSpacingExtra;
    public float lineSpacingMultiplier;

    public static TextStyle createDefault() {
        TextStyle style = new TextStyle();
        style.fontSize = 30;
        style.alignment = View.TEXT_ALIGNMENT_CENTER;
        // The typeface is read from the application's static field at the moment the style is
        // created.
        style.typeface = MyApplication.fontTypeface;
        style.textColor = Color.WHITE;
        style.textAlpha = 255;
        style.backgroundAlpha = 255;
        style.paddingDp = 12;
        style.cornerRadiusDp = 21;
        style.backgroundColor = 0;
        style.backgroundIndex = 0;
        // The background is off by default, even though an opaque alpha and a radius of 8 are
        // preset for when it is turned on.
        style.hasBackground = false;
        style.backgroundRadius = 8;
        style.styleIndex = 0;
        style.shadowColor = 0;
        // hasShadow is not set here, so it stays false. These shadow values apply only once a
        // shadow is enabled.
        style.shadowRadius = 1;
        style.shadowDx = 0;
        style.shadowDy = 0;
        style.letterSpacing = 0.0f;
        style.shadowLayer = 0;
        style.strokeWidth = 0;
        style.strokeColor = 0;
        style.hasStroke = false;
        style.strokeAlpha = 0;
        style.lineSpacingExtra = 0.0f;
        style.lineSpacingMultiplier = 1.0f;
        style.alignment = View.TEXT_ALIGNMENT_CENTER;
        return style;
    }
}
