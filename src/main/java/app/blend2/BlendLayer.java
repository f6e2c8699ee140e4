/*
 * Holds one image layer for blending: its bitmap and source path, a Porter-Duff mode, a drawing
 * matrix and a mask matrix, and a paint whose transfer mode follows the chosen mode. Other classes
 * read and replace layers directly through the public fields.
 */
package app.blend2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public final class BlendLayer {

    public final Paint paint;
    public Bitmap bitmap;
    public String bitmapPath;

    /**
     * Starts as SCREEN, and the constructor builds the paint's transfer mode from this value, so
     * later changes must go through setMode to keep the paint in step.
     */
    public PorterDuff.Mode mode = PorterDuff.Mode.SCREEN;
    public final Matrix matrix = new Matrix();
    public final Matrix maskMatrix = new Matrix();
    public boolean enabled = false;



    public BlendLayer(Bitmap bitmap, String bitmapPath) {
        new RectF();
        this.bitmap = bitmap;
        this.bitmapPath = bitmapPath;

        // Stroke paint is configured but not kept
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10.0F);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setAntiAlias(true);
        this.paint.setFilterBitmap(true);
        this.paint.setDither(true);
        this.paint.setXfermode(new PorterDuffXfermode(mode));
    }

    /**
     * CLEAR is not applied as a transfer mode: the paint's xfermode is removed, so drawing falls
     * back to the default source-over while mode still records CLEAR.
     */
    public void setMode(PorterDuff.Mode newMode) {
        mode = newMode;
        if (newMode == PorterDuff.Mode.CLEAR) {
            paint.setXfermode(null);
        } else {
            paint.setXfermode(new PorterDuffXfermode(newMode));
        }
    }


    /**
     * Width and height report 0 when no bitmap is set, so callers can size an empty layer without
     * a null check.
     */
    public int getBitmapWidth() {
        return bitmap != null ? bitmap.getWidth() : 0;
    }

    public int getBitmapHeight() {
        return bitmap != null ? bitmap.getHeight() : 0;
    }
}
