/*
 * Wraps the ImageView's drawing in a try/catch, so a RuntimeException thrown while drawing, such
 * as the one for a recycled bitmap, is logged under fromName as the tag and that frame's image
 * draw is dropped.
 */
package com.bramerel.cut.erase.background.activity.cutout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that survives being drawn after its bitmap was recycled: the failed draw is logged
 * under the view's name and skipped instead of crashing the app.
 */
public class NoRecycleImageView extends AppCompatImageView {
    /**
     * Used as the log tag; setFromName lets each screen label its own views.
     */
    public String fromName = "NoRecycleImageView";

    public NoRecycleImageView(Context context) {
        super(context);
    }

    public NoRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (RuntimeException e) {
            // The bitmap stays set, so each later frame logs again until a new image is given.
            Log.w(fromName, "skipped drawing a recycled bitmap", e);
        }
    }
}
