/*
 * Pinch listener that, for a crop overlay, turns the gesture's focus point and spans into a new
 * crop rectangle centred between the fingers, accepted only if it fits the allowed bounds. For a
 * BlendView it consumes the gesture without changing anything. The target view and mode are fixed
 * at construction.
 */
package app.blend2;

import android.graphics.RectF;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bramerel.cut.erase.background.activity.blend.Customblend.BlendView;
import com.theartofdev.edmodo.cropper.CropOverlayView;

public final class ScaleGestureHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final View view;
    // 0 scales a BlendView, 1 scales the crop window of a CropOverlayView
    public int mode = 0;

    public ScaleGestureHandler(CropOverlayView view) {
        this.view = view;
        mode = 1;
    }
    public ScaleGestureHandler(BlendView blendView) {
        this.view = blendView;
    }

    /**
     * The int argument is ignored, so this acts like the one-argument crop constructor and sets
     * mode 1.
     */
    public ScaleGestureHandler(CropOverlayView view, int i) {
        this(view);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        switch (mode) {
            // Every mode other than 0 lands here. For example, focus (200, 300) with spans 100 and
            // 60 gives the rect (150, 270, 250, 330).
            default:
                CropOverlayView view = (CropOverlayView) this.view;
                RectF rect = view.cropWindowHandler.getRect();
                float x = detector.getFocusX();
                float y = detector.getFocusY();
                float spanX = detector.getCurrentSpanX();
                float spanY = detector.getCurrentSpanY();
                float newHalfWidth = spanX / 2.0f;
                float newHalfHeight = spanY / 2.0f;
                float newLeft = x - newHalfWidth;
                float newRight = x + newHalfWidth;
                float newTop = y - newHalfHeight;
                float newBottom = y + newHalfHeight;
                // The rect is applied only if its width is positive, its height is not negative,
                // and it lies within 0 and min(maxWindowWidth, maxResultWidth / scaleFactorWidth)
                // across and the matching height limit down. Otherwise the old window stays.
                if (newLeft < newRight && newTop <= newBottom && newLeft >= 0 && newRight <= Math.min(view.cropWindowHandler.maxWindowWidth, view.cropWindowHandler.maxResultWidth / view.cropWindowHandler.scaleFactorWidth) && newTop >= 0 && newBottom <= Math.min(view.cropWindowHandler.maxWindowHeight, view.cropWindowHandler.maxResultHeight / view.cropWindowHandler.scaleFactorHeight)) {
                    rect.set(newLeft, newTop, newRight, newBottom);
                    view.cropWindowHandler.rect.set(rect);
                    view.invalidate();
                }
                // Both branches return true, which tells the detector the event was handled.
                return true;

            case 0:
                ((BlendView) this.view).getClass();
                return true;
        }
    }

}
