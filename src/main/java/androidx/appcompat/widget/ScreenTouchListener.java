/*
 * Serves several screens with one touch listener: the kind given at construction picks how the
 * target is cast and what a touch does. Returning true keeps the whole gesture here; returning
 * false passes it on to the view's own handling. A TouchImageView's gesture state (mode, start
 * point, last position, distance, angle, scale) lives on the view, so each view keeps its own
 * gesture across events.
 */
package androidx.appcompat.widget;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.bramerel.cut.erase.background.activity.ColorActivity;
import com.bramerel.cut.erase.background.activity.cutout.view.TouchImageView;
import com.bramerel.cut.erase.background.activity.editor.EditorActivity;

/**
 * The app's touch listeners, chosen by kind. Kind 2 picks saturation and value on the colour
 * screen's square; kind 3 swallows every touch on the cut-out screen's busy overlay; kind 5 drags,
 * pinches and turns a TouchImageView; kind 6, on the text tool's check box, marks the change as the
 * user's, so the checked listener acts on it, and leaves the touch itself to the check box.
 */
public final class ScreenTouchListener implements View.OnTouchListener {
    /**
     * Values stored in TouchImageView.mode; 0 means no gesture is active.
     */
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    public final int kind;
    public final Object target;

    public ScreenTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 2:
                pickColor((ColorActivity) target, event);
                return true;
            case 3:
                // Consuming every event keeps touches from reaching the views under the overlay.
                return true;
            case 5:
                transform((TouchImageView) target, event);
                return true;
            case 6:
                ((EditorActivity) target).sliderTracking = true;
                // Returning false lets the check box still toggle itself.
                return false;
            default:
                return false;
        }
    }

    /**
     * x runs from saturation 0 at the left edge to 1 at the right; y from value 1 at the top to 0 at
     * the bottom. The hue stays as it is in hsv.
     */
    private static void pickColor(ColorActivity activity, MotionEvent event) {
        View square = activity.colorPickerView;
        // Clamping holds a finger dragged past the square's edge at the edge's value instead of
        // leaving the 0..1 range.
        float x = Math.max(0.0f, Math.min(event.getX(), square.getWidth()));
        float y = Math.max(0.0f, Math.min(event.getY(), square.getHeight()));
        // On a 200 by 100 square, a touch at (50, 25) gives saturation 0.25 and value 0.75; a zero
        // size before layout falls back to 0 and 1 instead of dividing by zero.
        activity.hsv[1] = square.getWidth() > 0 ? x / square.getWidth() : 0.0f;
        activity.hsv[2] = square.getHeight() > 0 ? 1.0f - y / square.getHeight() : 1.0f;
        // Centres the cursor image on the touch; adding the square's left and top moves it into
        // the parent's coordinates.
        activity.cursorImage.setX(square.getLeft() + x - activity.cursorImage.getWidth() / 2.0f);
        activity.cursorImage.setY(square.getTop() + y - activity.cursorImage.getHeight() / 2.0f);
        int color = Color.HSVToColor(activity.hsv);
        // Masking drops alpha and %06x pads to six lowercase digits: opaque green 0xFF00FF00 gives
        // "#00ff00".
        String code = String.format("#%06x", color & 0xFFFFFF);
        activity.colorCodeText.setText(code);
        activity.colorCodeInput.setText(code);
        activity.colorButton.setBackgroundColor(color);
        // Only pure white gets black label text; every other colour gets white.
        activity.colorButton.setTextColor(code.equals("#ffffff") ? Color.BLACK : Color.WHITE);
        activity.colorBox.setBackgroundColor(color);
        activity.colorCard.setCardBackgroundColor(color);
    }

    /**
     * One finger drags the view; two fingers scale it by the change in their distance and turn it
     * by the change in their angle.
     */
    private static void transform(TouchImageView view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.mode = DRAG;
                // Raw screen coordinates do not move with the view, so the drag offset stays
                // steady while setX and setY shift it.
                view.startPoint.set(event.getRawX(), event.getRawY());
                view.lastX = view.getX();
                view.lastY = view.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() < 2) {
                    break;
                }
                // Touches come in the view's own scaled and turned frame; distances and angles
                // are kept in screen values.
                view.previousDistance = TouchImageView.distanceBetween(event) * view.getScaleX();
                // Fingers 10 pixels apart or less do not start a zoom, which also keeps a tiny
                // divisor out of the scale step.
                if (view.previousDistance > 10.0f) {
                    view.mode = ZOOM;
                    view.zooming = true;
                    view.midPoint.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                }
                // Only used as a flag: non-null tells the move step that a second finger went down
                // and the view may turn.
                view.matrixValues = new float[]{event.getX(0), event.getX(1), event.getY(0), event.getY(1)};
                // Adding the view's rotation turns the angle in the view's frame into a screen
                // angle.
                view.previousAngle = TouchImageView.angleBetween(event) + view.getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (view.mode == DRAG) {
                    view.setX(view.lastX + event.getRawX() - view.startPoint.x);
                    view.setY(view.lastY + event.getRawY() - view.startPoint.y);
                } else if (view.mode == ZOOM && event.getPointerCount() >= 2) {
                    float distance = TouchImageView.distanceBetween(event) * view.getScaleX();
                    if (distance > 10.0f) {
                        // Scale is relative to the scale saved when the last pinch ended: from 1
                        // with fingers 100 apart, moving to 150 apart gives 1.5.
                        float scale = view.currentScale * distance / view.previousDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    if (view.matrixValues != null) {
                        float angle = TouchImageView.angleBetween(event) + view.getRotation();
                        // Only the angle change since the last move is added, then that angle
                        // becomes the new reference.
                        view.setRotation(view.getRotation() + angle - view.previousAngle);
                        view.previousAngle = angle;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Saving the scale lets the next pinch continue from it; mode 0 keeps the
                // remaining finger from dragging the view until a fresh ACTION_DOWN.
                view.currentScale = view.getScaleX();
                view.mode = 0;
                view.zooming = false;
                view.matrixValues = null;
                break;
            case MotionEvent.ACTION_UP:
                view.mode = 0;
                break;
            default:
                break;
        }
    }
}
