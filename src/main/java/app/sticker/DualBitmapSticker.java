/*
 * Draws a sticker from two bitmaps that share one sticker matrix. The first bitmap is drawn with
 * XOR compositing and the second is drawn normally over it. The sticker has no Drawable and
 * ignores alpha. Its width comes from the first bitmap and its height from the second.
 */
package app.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

public final class DualBitmapSticker extends Sticker {
    public final Bitmap firstBitmap;
    public final Bitmap secondBitmap;
    public final Paint xorPaint;
    public final Paint srcOverPaint;

    public DualBitmapSticker(Bitmap bitmap1, Bitmap bitmap2) {
        this.xorPaint = new Paint();
        this.xorPaint.setDither(true);
        this.xorPaint.setAntiAlias(true);
        this.xorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        
        this.srcOverPaint = new Paint();
        this.srcOverPaint.setDither(true);
        this.srcOverPaint.setAntiAlias(true);
        this.srcOverPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        
        this.firstBitmap = bitmap1;
        this.secondBitmap = bitmap2;
    }

    @Override
    public final void draw(Canvas canvas) {
        // The draw order matters. XOR keeps source and destination pixels only where they do not
        // overlap, and the second bitmap is then painted over that result with SRC_OVER.
        canvas.drawBitmap(this.firstBitmap, this.matrix, this.xorPaint);
        canvas.drawBitmap(this.secondBitmap, this.matrix, this.srcOverPaint);
    }

    @Override
    public final Drawable getDrawable() {
        return null;
    }

    @Override
    public final int getHeight() {
        return this.secondBitmap.getHeight();
    }

    @Override
    public final int getWidth() {
        return this.firstBitmap.getWidth();
    }

    @Override
    public final Sticker setAlpha(int alpha) {
        // Alpha has no effect on this sticker. The method returns this only so calls can be
        // chained.
        return this;
    }
}
