/*
 * Overrides no callback, so every SimpleOnGestureListener method keeps its default answer; the
 * view is only stored in a public field.
 */
package gesture;

import android.view.GestureDetector;

import com.bramerel.cut.erase.background.activity.blend.Customblend.BlendView;

/**
 * Gesture listener of a BlendView. The view does its own drag, pinch and rotate handling in
 * onTouchEvent, so taps and flings are left to the default (unhandled) answers.
 */
public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    public final BlendView view;

    public GestureHandler(BlendView view) {
        this.view = view;
    }
}
