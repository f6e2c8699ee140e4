/*
 * Renders styled text as a sticker. applyStyle copies a TextStyle into fields and two fresh
 * TextPaints. When the text is non-empty, it also builds a fill StaticLayout and a stroke
 * StaticLayout that wrap to the box width minus padding. draw then paints an optional rounded
 * background, then the stroke layout, then the fill layout, all through the sticker matrix. draw
 * needs applyStyle to have run with non-empty text, because both layouts stay null until then.
 * setAlpha needs only the paints. width and height are taken from the style, not measured here.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import com.bramerel.cut.erase.background.activity.editor.EditorActivity;

import app.core.DimenUtils;
import app.textedit.TextStyle;

public final class TextSticker extends Sticker {
    /**
     * applyStyle sets this only for the start, end and centre alignment values. Any other value
     * keeps the current alignment, which is null before the first match.
     */
    public Layout.Alignment alignment;
    public final Context context;
    public TextPaint fillPaint;
    public StaticLayout fillLayout;
    public TextPaint strokePaint;
    public StaticLayout strokeLayout;
    
    public String text;
    public int width;
    public int height;
    public int horizontalPadding;
    public int cornerRadius;
    public int shadowColor;
    public int shadowRadius;
    public int shadowDx;
    public int shadowDy;
    public int fillColor;
    public int alpha;
    public int backgroundColor;
    public int backgroundAlpha;
    public boolean hasBackground;
    
    public boolean hasStroke;
    public int strokeColor;
    public float strokeWidth;
    public float letterSpacing;
    /**
     * These defaults match TextStyle.createDefault and are passed to StaticLayout as spacing
     * multiplier and extra.
     */
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingExtra = 0.0f;
    public TextStyle textStyle;

    /**
     * The context supplies scaledDensity for the font size and the dp conversions in applyStyle.
     */
    public TextSticker(EditorActivity context) {
        this.context = context;
    }

    @Override
    public final void draw(Canvas canvas) {
        Matrix transform = this.matrix;
        
        // Draw background if needed
        canvas.save();
        canvas.concat(transform);
        // The background covers (0, 0) to (width, height) in sticker coordinates. It takes
        // backgroundAlpha in place of any alpha stored in backgroundColor.
        if (this.hasBackground) {
            Paint paint = new Paint();
            paint.setARGB(this.backgroundAlpha, 
                Color.red(this.backgroundColor), 
                Color.green(this.backgroundColor), 
                Color.blue(this.backgroundColor));
            canvas.drawRoundRect(0.0f, 0.0f, this.width, this.height, 
                this.cornerRadius, this.cornerRadius, paint);
            canvas.restore();
            canvas.save();
            canvas.concat(transform);
        }
        canvas.restore();
        
        // Draw text
        canvas.save();
        canvas.concat(transform);
        // This centres the text block vertically using integer division. For example, height 200
        // and layout height 80 give y = 100 - 40 = 60. x is offset by the horizontal padding.
        canvas.translate(this.horizontalPadding, (this.height / 2) - (this.fillLayout.getHeight() / 2));
        
        // The stroke layout is drawn first so the fill sits on top of it. FILL_AND_STROKE makes
        // the stroked glyphs wider than the fill by the stroke width.
        if (this.hasStroke) {
            this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
            this.strokePaint.setStrokeWidth(this.strokeWidth);
            this.strokePaint.setColor(this.strokeColor);
            // setColor also sets the paint's alpha, so alpha is applied after it to override the
            // colour's own alpha.
            this.strokePaint.setAlpha(this.alpha);
            this.strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.strokeLayout.draw(canvas);
        }
        
        this.fillPaint.setColor(this.fillColor);
        // The fill alpha is applied after setColor for the same reason as the stroke.
        this.fillPaint.setAlpha(this.alpha);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillLayout.draw(canvas);
        
        canvas.restore();
        canvas.save();
        canvas.concat(transform);
        canvas.restore();
    }

    @Override
    public final Drawable getDrawable() {
        return null;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final Sticker setAlpha(int alpha) {
        // draw resets both paints to the alpha field on every frame, so a value set here lasts
        // only until the next draw.
        this.fillPaint.setAlpha(alpha);
        this.strokePaint.setAlpha(alpha);
        return this;
    }

    public final void applyStyle(TextStyle style) {
        this.textStyle = style;
        // Fresh paints are created on every call, so no shadow, shader or spacing from an earlier
        // style carries over. Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.fillPaint = new TextPaint(1);
        this.strokePaint = new TextPaint(1);
        
        float fontSize = style.fontSize;
        // fontSize is treated as sp. For example, 30 at scaledDensity 2.0 gives 60 px.
        this.fillPaint.setTextSize(this.context.getResources().getDisplayMetrics().scaledDensity * fontSize);
        this.strokePaint.setTextSize(fontSize * this.context.getResources().getDisplayMetrics().scaledDensity);
        
        this.width = style.widthPx;
        this.height = style.heightPx;
        this.text = style.text;
        // The padding and corner radius are stored in dp in the style and converted to pixels
        // here.
        this.horizontalPadding = DimenUtils.dpToPx(this.context, style.paddingDp);
        this.cornerRadius = DimenUtils.dpToPx(this.context, style.backgroundRadius);
        this.shadowColor = style.shadowColor;
        this.shadowRadius = style.shadowRadius;
        this.shadowDx = style.shadowDx;
        this.shadowDy = style.shadowDy;
        
        int textColor = style.textColor;
        this.alpha = style.textAlpha;
        this.backgroundColor = style.backgroundTint;
        this.backgroundAlpha = style.backgroundAlpha;
        this.hasBackground = style.hasBackground;
        this.fillColor = textColor;
        
        Typeface typeface = style.typeface;
        this.fillPaint.setTypeface(typeface);
        this.strokePaint.setTypeface(typeface);
        
        // Other alignment values leave the previous alignment in place.
        switch (style.alignment) {
            case View.TEXT_ALIGNMENT_TEXT_START:
                this.alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case View.TEXT_ALIGNMENT_TEXT_END:
                this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case View.TEXT_ALIGNMENT_CENTER:
                this.alignment = Layout.Alignment.ALIGN_CENTER;
                break;
        }
        
        // Any shader is cleared so the plain fill and stroke colours are used.
        this.fillPaint.setShader(null);
        this.strokePaint.setShader(null);
        this.strokeColor = style.strokeColor;
        this.strokeWidth = style.strokeWidth;
        this.hasStroke = style.hasStroke;
        this.letterSpacing = style.letterSpacing;
        this.lineSpacingExtra = style.lineSpacingExtra;
        this.lineSpacingMultiplier = style.lineSpacingMultiplier;
        
        String displayText = this.text;
        // For null or empty text the layouts are not rebuilt, so they keep their old values, or
        // stay null on a first call.
        if (displayText != null && displayText.length() > 0) {
            this.fillPaint.setLetterSpacing(this.letterSpacing);
            this.strokePaint.setLetterSpacing(this.letterSpacing);
            this.fillPaint.setTextAlign(Paint.Align.LEFT);
            this.strokePaint.setTextAlign(Paint.Align.LEFT);
            
            // The shadow goes on only one paint: the stroke paint when a stroke is drawn,
            // otherwise the fill paint. That way it is not drawn twice.
            if (this.hasStroke) {
                if (this.textStyle.hasShadow) {
                    this.strokePaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
                }
            } else if (this.textStyle.hasShadow) {
                this.fillPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
            }
            
            // Text wraps inside the horizontal padding. For example, width 300 with padding 24
            // gives 252. A result of zero or less falls back to 100.
            int layoutWidth = this.width - (this.horizontalPadding * 2);
            if (layoutWidth <= 0) {
                layoutWidth = 100;
            }
            
            // Both layouts use the same text, width, alignment and spacing, so their lines break
            // in the same places and the stroke lines up under the fill.
            this.fillLayout = new StaticLayout(this.text, this.fillPaint, layoutWidth, 
                this.alignment, lineSpacingMultiplier, lineSpacingExtra, true);
            this.strokeLayout = new StaticLayout(this.text, this.strokePaint, layoutWidth, 
                this.alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
        }
    }
}
