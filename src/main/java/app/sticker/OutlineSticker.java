/*
 * Draws a drawable as a sticker. When the context is ClipboardActivity, it adds a stroked, rounded
 * outline and clips the drawable to a rounded rectangle. The outline colour, radius and width are
 * static fields, shared by every instance. setOutlineColor updates the colour together with
 * ImageColorPickerView.borderColor. Drawing outside the clipboard resets the static width and
 * radius, which changes how every later clipboard draw looks.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.bramerel.cut.erase.background.activity.clipboard.ClipboardActivity;
import com.bramerel.cut.erase.background.activity.clipboard.colorPicker.ImageColorPickerView;

public final class OutlineSticker extends Sticker {
    /**
     * These static fields are shared by all instances. outlineColor 0 is fully transparent until
     * setOutlineColor is called.
     */
    public static int outlineColor = 0;
    public static int outlineRadius = 0;
    public static int outlineWidth = 10;

    public final Drawable drawable;
    public final Rect bounds;
    public final Context context;
    public Path clipPath;

    public OutlineSticker(Drawable drawable, Context context) {
        this.drawable = drawable;
        this.context = context;
        if (context instanceof ClipboardActivity) {
            // In the clipboard the drawable is inset by 25 px on each side. For example, a 200x100
            // drawable gives Rect(25, 25, 175, 75). A drawable narrower or shorter than 50 px
            // gives an inverted rect.
            this.bounds = new Rect(25, 25, getWidth() - 25, getHeight() - 25);
        } else {
            this.bounds = new Rect(0, 0, getWidth(), getHeight());
        }
    }

    public static void setOutlineColor(String colorHex) {
        // parseColor throws IllegalArgumentException for a string it cannot read, and it does so
        // before either colour field changes.
        int color = Color.parseColor(colorHex);
        ImageColorPickerView.borderColor = color;
        outlineColor = color;
    }

    @Override
    public final void draw(Canvas canvas) {
        Matrix transform = this.matrix;
        Rect rect = this.bounds;
        Drawable d = this.drawable;
        
        // Inside the clipboard the drawable gets a stroked, rounded outline
        if (this.context instanceof ClipboardActivity) {
            // A new Path is built on every draw, so the rounded rect does not pile up across
            // frames.
            this.clipPath = new Path();
            canvas.save();
            canvas.concat(transform);
            d.setBounds(rect);
            
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setAntiAlias(true);
            paint.setFilterBitmap(false);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(outlineWidth);
            paint.setColor(outlineColor);
            
            canvas.restore();
            canvas.save();
            canvas.concat(transform);
            
            RectF rectF = new RectF(rect);
            Path path = this.clipPath;
            int radius = outlineRadius;
            // The rounded rect follows bounds and uses outlineRadius on both axes. A radius of 0
            // gives square corners.
            path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
            
            canvas.restore();
            canvas.save();
            canvas.concat(transform);
            paint.setPathEffect(new CornerPathEffect(outlineRadius));
            // The path and the rect are both stroked with the same paint. The CornerPathEffect
            // rounds the rect's corners to match the path.
            canvas.drawPath(this.clipPath, paint);
            canvas.drawRect(rect, paint);
            // From here on the drawable is clipped to the rounded rect, so its corners are cut to
            // the outline's shape.
            canvas.clipPath(this.clipPath);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
            d.draw(canvas);
            
            canvas.restore();
            canvas.save();
            canvas.concat(transform);
            canvas.restore();
        } else {
            // These are the static fields, so the reset carries over to clipboard stickers drawn
            // later.
            outlineWidth = 10;
            outlineRadius = 0;
            canvas.save();
            canvas.concat(transform);
            d.setBounds(rect);
            d.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public final Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public final int getHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    @Override
    public final int getWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    @Override
    public final Sticker setAlpha(int alpha) {
        this.drawable.setAlpha(alpha);
        return this;
    }
}
