/*
 * Turns touch events into view translation, scale and rotation. A down event records the finger's
 * screen position. A second finger snapshots distance, angle, scale and rotation, and later moves
 * set scale and rotation relative to that snapshot. With one finger, each move adds the raw change
 * since the previous event to the translation. Every change goes through apply, which repeats it
 * on SpiralActivity's front view when withFront is set.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import com.bramerel.cut.erase.background.activity.cutout.view.TouchImageView;
import com.bramerel.cut.erase.background.activity.spiral.SpiralActivity;

/**
 * Lets the user move a view with one finger and scale / rotate it with two. With withFront set,
 * the spiral screen's front layer follows the touched (back) layer so both halves stay aligned.
 */
public final class TouchListener implements View.OnTouchListener {
    public final boolean withFront;
    private float lastX;
    private float lastY;
    private float startDistance;
    private float startAngle;
    private float startScale;
    private float startRotation;
    private boolean twoFingers;

    public TouchListener(boolean withFront) {
        this.withFront = withFront;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.lastX = event.getRawX();
                this.lastY = event.getRawY();
                this.twoFingers = false;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    // Touches come in the view's own scaled and turned frame; these are screen values.
                    this.startDistance = distance(event) * view.getScaleX();
                    this.startAngle = TouchImageView.angleBetween(event) + view.getRotation();
                    this.startScale = view.getScaleX();
                    this.startRotation = view.getRotation();
                    // A zero start distance, with both pointers on the same spot, keeps one-finger
                    // mode, because ACTION_MOVE divides by this value.
                    this.twoFingers = this.startDistance > 0f;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (this.twoFingers && event.getPointerCount() >= 2) {
                    // Scale is the start scale times the ratio of current to starting finger
                    // spacing, both in screen units; for example, start scale 1 and spacing going
                    // from 100 to 150 gives 1.5. The 0.1 floor keeps the view from shrinking away.
                    float scale = Math.max(0.1f, this.startScale * distance(event) * view.getScaleX() / this.startDistance);
                    // Adds the change in finger angle, converted to screen terms by adding the
                    // view's current rotation, to the rotation at the start of the gesture.
                    float rotation = this.startRotation + TouchImageView.angleBetween(event) + view.getRotation() - this.startAngle;
                    apply(view, 0f, 0f, scale, rotation);
                } else if (!this.twoFingers) {
                    float dx = event.getRawX() - this.lastX;
                    float dy = event.getRawY() - this.lastY;
                    this.lastX = event.getRawX();
                    this.lastY = event.getRawY();
                    // Passing the current scale and rotation keeps them unchanged while dragging.
                    apply(view, dx, dy, view.getScaleX(), view.getRotation());
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() != MotionEvent.ACTION_POINTER_UP) {
                    this.twoFingers = false;
                }
                return true;
            default:
                return false;
        }
    }

    private void apply(View view, float dx, float dy, float scale, float rotation) {
        move(view, dx, dy, scale, rotation);
        View front = SpiralActivity.frontSpiralView;
        // Checking front != view keeps the front layer from being moved twice when it is itself
        // the touched view.
        if (this.withFront && front != null && front != view) {
            move(front, dx, dy, scale, rotation);
        }
    }

    private static void move(View view, float dx, float dy, float scale, float rotation) {
        view.setTranslationX(view.getTranslationX() + dx);
        view.setTranslationY(view.getTranslationY() + dy);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setRotation(rotation);
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
