/*
 * Draws its image as an ImageView normally would, then draws the strokes, which CLEAR through that
 * image. The software layer type gives the view its own offscreen bitmap, so the CLEAR strokes
 * erase into this view's pixels. active shows the size circle after setBrushBitmapSize until the
 * next stroke starts.
 */
package com.bramerel.cut.erase.background.activity.editor.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import brush.StrokeImageView;
import mosaictool.MosaicItem;

/**
 * Shows the untouched image over the processed one; finger strokes cut through it so the
 * processed image shows where the user painted. {@link #active} shows the brush size while the
 * size slider moves.
 */
public class MosaicView extends StrokeImageView {
    public boolean active;
    public MosaicItem mosaicItem;

    public MosaicView(Context context) {
        this(context, null);
    }

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setBrushBitmapSize(int size) {
        strokePaint.setStrokeWidth(size);
        // Turning active on makes onDraw show the size circle; the next ACTION_DOWN turns it off.
        active = true;
        invalidate();
    }

    public void setMosaicItem(MosaicItem item) {
        // The item is only stored; nothing here reads it.
        mosaicItem = item;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // Returning false while locked also refuses the down event, so no later event of that
            // gesture arrives.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            active = false;
        }
        return trackStroke(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStrokes(canvas);
        if (active) {
            drawSizePreview(canvas);
        }
    }
}
