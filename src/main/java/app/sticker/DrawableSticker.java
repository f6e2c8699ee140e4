/*
 * Draws a Drawable as a sticker and forwards touch events to an optional listener. draw applies
 * the sticker's matrix to the canvas and paints the drawable inside bounds. bounds is fixed at the
 * drawable's intrinsic size when the sticker is built. Width, height and alpha are all read from
 * or passed to the drawable. Touches are dropped unless touchListener has been set.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.bramerel.cut.erase.background.stickerr.StickerView;

import icon.IconCallback;

public final class DrawableSticker extends Sticker implements IconCallback {
    public final Drawable drawable;
    public final Rect bounds;
    public final float minSize;
    public final int mode;
    public final String label;
    public IconCallback touchListener;
    public float touchX;
    public float touchY;

    public DrawableSticker(Drawable drawable, int mode, String label) {
        this.drawable = drawable;
        // getWidth and getHeight read this.drawable, so drawable must be assigned on the line
        // above first. A drawable with no intrinsic size reports -1 for both values.
        this.bounds = new Rect(0, 0, getWidth(), getHeight());
        this.minSize = 30.0f;
        this.mode = mode;
        this.label = label;
    }

    @Override
    public final void draw(Canvas canvas) {
        // save and restore keep the matrix concat local to this sticker, so later drawing on the
        // same canvas is not transformed by it.
        canvas.save();
        canvas.concat(matrix);
        Drawable d = this.drawable;
        d.setBounds(this.bounds);
        d.draw(canvas);
        canvas.restore();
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

    @Override
    public final void onTouchDown(StickerView view, MotionEvent event) {
        // touchListener is null until something assigns it, and in that case the event is ignored.
        if (this.touchListener != null) {
            this.touchListener.onTouchDown(view, event);
        }
    }

    @Override
    public final void onTouchMove(StickerView view, MotionEvent event) {
        if (this.touchListener != null) {
            this.touchListener.onTouchMove(view, event);
        }
    }

    @Override
    public final void onTouchUp(StickerView view, MotionEvent event) {
        if (this.touchListener != null) {
            this.touchListener.onTouchUp(view, event);
        }
    }
}
