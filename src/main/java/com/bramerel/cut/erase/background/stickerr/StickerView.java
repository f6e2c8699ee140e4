/*
 * Holds an ordered list of stickers, drawn over the child views with the last one on top, and
 * turns touches into changes of the handled sticker's matrix. A sticker added before the view or
 * the sticker has a size waits in unplaced until placePending, which runs on resize and on every
 * draw, can centre it. onTouchEvent picks a mode on ACTION_DOWN (drag or icon), switches to
 * two-finger zoom on a second pointer, rebuilds each move from the matrix saved in downMatrix, and
 * reports clicks, double taps, drags and zooms to onStickerOperationListener. Icons are
 * repositioned at the handled sticker's corners during each draw, so hit tests use the positions
 * from the last draw.
 */
package com.bramerel.cut.erase.background.stickerr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.sticker.DrawableSticker;
import app.sticker.Sticker;
import app.sticker.StickerListener;

/**
 * Canvas that draws stickers over the photo of the editor, clipboard and effect screens. A touch
 * selects the top sticker under the finger and drags it; two fingers scale and rotate it; corner
 * icons around the selected sticker pass their touches to their own callbacks.
 */
public class StickerView extends FrameLayout {
    /**
     * Values of currentMode. A touch down sets DRAG or ICON, a second finger may set ZOOM, and
     * every up, pointer up and cancel returns it to NONE.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM_WITH_TWO_FINGER = 2;
    private static final int MODE_ICON = 3;
    /**
     * Two ups less than this many milliseconds apart make a double tap; lastClickTime is updated
     * on every up, including the end of a drag.
     */
    private static final long DOUBLE_TAP_TIMEOUT = 200L;

    /**
     * Drawing order: the last entry is drawn on top and is the first one findStickerAt hits.
     */
    public final ArrayList<Sticker> stickers = new ArrayList<>();
    /**
     * Each icon's mode, clamped to 0–3, picks the corner it sits at, in the corner order of
     * getStickerPoints.
     */
    public final List<DrawableSticker> icons = new ArrayList<>(4);
    /** Stickers waiting for a laid-out view and a size before they are centred. */
    private final List<Sticker> unplaced = new ArrayList<>();
    /**
     * Snapshot of the handled sticker's matrix at touch down or at the second finger. Each move
     * rebuilds moveMatrix from it, so rounding errors do not build up from one move to the next.
     */
    public final Matrix downMatrix = new Matrix();
    public final Matrix moveMatrix = new Matrix();
    /**
     * Pivot for two-finger zoom (the point halfway between the fingers); on a single touch it
     * holds the handled sticker's centre.
     */
    public PointF midPoint = new PointF();
    public float oldDistance;
    public float oldRotation;
    public Sticker handlingSticker;
    public Sticker lastHandlingSticker;
    public StickerListener onStickerOperationListener;
    public boolean showIcons;
    public boolean showBorder = true;
    public boolean constrained;
    public boolean locked;
    public boolean interactive = true;
    public boolean capturing;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch arrays reused on every draw and hit test. bitmapPoints and bounds hold four x,y
     * corner pairs.
     */
    private final float[] bitmapPoints = new float[8];
    private final float[] bounds = new float[8];
    private final float[] point = new float[2];
    private final float[] tmp = new float[2];
    /**
     * Movement of less than this many pixels between down and up, on both axes, counts as a click
     * rather than a drag.
     */
    private final int touchSlop;
    private DrawableSticker currentIcon;
    private int currentMode = MODE_NONE;
    private float downX;
    private float downY;
    private long lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        // White at alpha 160 makes the border and the icon circles semi-transparent.
        borderPaint.setAlpha(160);
        borderPaint.setStrokeWidth(2.0f);
    }

    /** Angle in degrees of the line from (x2, y2) to (x1, y1). */
    public static float calculateRotation(float x1, float y1, float x2, float y2) {
        // Example: calculateRotation(1, 1, 0, 0) is 45 and (0, 1, 0, 0) is 90. Because view y
        // grows downwards, a positive angle turns clockwise on screen.
        return (float) Math.toDegrees(Math.atan2(y1 - y2, x1 - x2));
    }

    private static float calculateDistance(float x1, float y1, float x2, float y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Adds the sticker on top and makes it the handled one. It is centred in the view, and shrunk
     * to fit when larger, as soon as both the view and the sticker have a size.
     */
    public StickerView addSticker(Sticker sticker) {
        // The sticker is added to both lists before placing, so it is drawn at once and
        // placePending can centre it now or on a later resize or draw; it becomes the handled
        // sticker even while it is still unplaced.
        stickers.add(sticker);
        unplaced.add(sticker);
        placePending();
        setHandlingSticker(sticker);
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        return this;
    }

    private void placePending() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Without a view size everything stays pending; onSizeChanged and dispatchDraw call this
        // method again.
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // The loop runs backwards so that remove(i) does not skip the next entry.
        for (int i = unplaced.size() - 1; i >= 0; i--) {
            Sticker sticker = unplaced.get(i);
            // A sticker that has been removed from stickers in the meantime is dropped without
            // being placed.
            if (!stickers.contains(sticker)) {
                unplaced.remove(i);
                continue;
            }
            int width = sticker.getWidth();
            int height = sticker.getHeight();
            // A sticker with no size yet stays pending for a later call.
            if (width <= 0 || height <= 0) {
                continue;
            }
            unplaced.remove(i);
            // The translation centres the sticker, and any downscale then happens about the view
            // centre, so it stays centred. Example: in a 1000×800 view, a 2000×1000 sticker moves
            // by (−500, −100), and the scale is min(1, 0.5, 0.8) = 0.5, which leaves it spanning
            // 0..1000 by 150..650. Capping the scale at 1 means small stickers are never enlarged.
            sticker.matrix.postTranslate((viewWidth - width) / 2.0f, (viewHeight - height) / 2.0f);
            float scale = Math.min(1.0f, Math.min(viewWidth / (float) width, viewHeight / (float) height));
            if (scale < 1.0f) {
                sticker.matrix.postScale(scale, scale, viewWidth / 2.0f, viewHeight / 2.0f);
            }
        }
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public Sticker getLastHandlingSticker() {
        return lastHandlingSticker;
    }

    public void setHandlingSticker(Sticker sticker) {
        // lastHandlingSticker keeps the previous sticker when null is passed, so deselecting does
        // not lose it.
        handlingSticker = sticker;
        if (sticker != null) {
            lastHandlingSticker = sticker;
        }
        invalidate();
    }

    public StickerListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public void setIcons(List<DrawableSticker> newIcons) {
        // The given list is copied into icons, so later changes to newIcons do not affect the
        // view.
        icons.clear();
        icons.addAll(newIcons);
        invalidate();
    }

    /** A locked view ignores touches and shows no icons. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /**
     * The editor passes true while a tool that works on the photo (adjust, brush, atmosphere) is
     * open, or before a save: the stickers then let touches pass to the views below. false gives
     * the stickers their touches back.
     */
    public void setInteractive(boolean passTouches) {
        // The flag is inverted: passing true makes interactive false, and onTouchEvent then hands
        // every touch to FrameLayout.
        this.interactive = !passTouches;
        invalidate();
    }

    /** While capturing, the view draws the stickers only, without border or icons. */
    public void setCapturing(boolean capturing) {
        this.capturing = capturing;
        invalidate();
    }

    /** Flips the sticker around its vertical centre line. */
    public void flip(Sticker sticker) {
        if (sticker == null) {
            return;
        }
        // preScale works in the sticker's own coordinates about its centre, so the flip happens
        // before the existing scale and rotation and the sticker stays where it is on screen.
        // flipped toggles, so two calls restore the sticker.
        sticker.matrix.preScale(-1.0f, 1.0f, sticker.getWidth() / 2.0f, sticker.getHeight() / 2.0f);
        sticker.flipped = !sticker.flipped;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerFlipped(sticker);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Placed stickers keep their place relative to the centre when the view is resized.
        if (oldw > 0 && oldh > 0) {
            for (Sticker sticker : stickers) {
                // Pending stickers are left alone because placePending centres them in the new
                // size anyway.
                if (!unplaced.contains(sticker)) {
                    sticker.matrix.postTranslate((w - oldw) / 2.0f, (h - oldh) / 2.0f);
                }
            }
        }
        placePending();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // super runs first, so stickers are drawn over the child views.
        super.dispatchDraw(canvas);
        // Runs again here to catch stickers whose own size became known after the last resize.
        placePending();
        for (Sticker sticker : stickers) {
            if (sticker.visible) {
                sticker.draw(canvas);
            }
        }
        if (handlingSticker == null || !handlesShown()) {
            return;
        }
        float[] p = bitmapPoints;
        getStickerPoints(handlingSticker, p);
        if (showBorder) {
            // The lines join the corners top-left–top-right, top-left–bottom-left,
            // top-right–bottom-right and bottom-right–bottom-left.
            canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
            canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
            canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
            canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
        }
        if (!showIcons) {
            return;
        }
        // Angle of the bottom edge from bottom-left to bottom-right, so the icons turn with the
        // sticker.
        float rotation = calculateRotation(p[6], p[7], p[4], p[5]);
        for (DrawableSticker icon : icons) {
            int corner = Math.max(0, Math.min(3, icon.mode));
            placeIcon(icon, p[corner * 2], p[corner * 2 + 1], rotation);
            // Circle of radius minSize around the icon's centre; findIconAt accepts touches out to
            // twice this radius.
            canvas.drawCircle(icon.touchX, icon.touchY, icon.minSize, borderPaint);
            icon.draw(canvas);
        }
    }

    private boolean handlesShown() {
        return !locked && !capturing;
    }

    /** Corners of the sticker in view coordinates: top-left, top-right, bottom-left, bottom-right. */
    private void getStickerPoints(Sticker sticker, float[] dst) {
        sticker.fillCornerPoints(bounds);
        sticker.matrix.mapPoints(dst, bounds);
    }

    private static void placeIcon(DrawableSticker icon, float x, float y, float rotation) {
        icon.touchX = x;
        icon.touchY = y;
        Matrix m = icon.matrix;
        m.reset();
        // Rotates the icon about its own centre, then moves it so that its centre lies on the
        // corner (x, y).
        m.postRotate(rotation, icon.getWidth() / 2.0f, icon.getHeight() / 2.0f);
        m.postTranslate(x - icon.getWidth() / 2.0f, y - icon.getHeight() / 2.0f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked or passing touches through, FrameLayout handles the event, so the stickers
        // react to nothing.
        if (locked || !interactive) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on ACTION_DOWN means Android sends no further events of this
                // gesture here, so a touch on empty space goes on to other views.
                if (!onTouchDown(event)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() < 2) {
                    break;
                }
                // Reference distance, angle and pivot are measured between the first two pointers;
                // each zoom move is compared against them.
                oldDistance = calculateDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                oldRotation = calculateRotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                midPoint.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                // Zoom starts only when the second finger lands inside the handled sticker and the
                // first finger is not on an icon; otherwise the current mode, usually drag,
                // carries on.
                if (handlingSticker != null && isInSticker(handlingSticker, event.getX(1), event.getY(1))
                        && findIconAt(event.getX(0), event.getY(0)) == null) {
                    downMatrix.set(handlingSticker.matrix);
                    currentMode = MODE_ZOOM_WITH_TWO_FINGER;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                handleCurrentMode(event);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture's mode, so the remaining finger does not
                // start dragging from a stale downMatrix.
                if (currentMode == MODE_ZOOM_WITH_TWO_FINGER && handlingSticker != null
                        && onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerZoomFinished(handlingSticker);
                }
                currentMode = MODE_NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel resets the state without calling any listener or icon.
                currentMode = MODE_NONE;
                currentIcon = null;
                break;
            default:
                break;
        }
        return true;
    }

    private boolean onTouchDown(MotionEvent event) {
        currentMode = MODE_DRAG;
        downX = event.getX();
        downY = event.getY();
        if (handlingSticker != null) {
            // The centre used is that of the sticker handled before this touch, which may differ
            // from the sticker this touch picks.
            handlingSticker.getCenter(midPoint, point, tmp);
        } else {
            midPoint.set(0.0f, 0.0f);
        }
        oldDistance = calculateDistance(midPoint.x, midPoint.y, downX, downY);
        oldRotation = calculateRotation(midPoint.x, midPoint.y, downX, downY);
        // Icons can be hit only under the same conditions in which they are drawn, so hidden icons
        // never take a touch.
        currentIcon = handlingSticker != null && handlesShown() && showIcons ? findIconAt(downX, downY) : null;
        if (currentIcon != null) {
            currentMode = MODE_ICON;
            downMatrix.set(handlingSticker.matrix);
            currentIcon.onTouchDown(this, event);
        } else {
            // A tap on empty space sets handlingSticker to null, which hides the border and icons.
            handlingSticker = findStickerAt(downX, downY);
        }
        if (handlingSticker != null) {
            lastHandlingSticker = handlingSticker;
            downMatrix.set(handlingSticker.matrix);
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerTouchedDown(handlingSticker);
            }
        }
        invalidate();
        // Claims the gesture only when it hit an icon or a sticker.
        return currentIcon != null || handlingSticker != null;
    }

    private void onTouchUp(MotionEvent event) {
        long now = SystemClock.uptimeMillis();
        if (currentMode == MODE_ICON && currentIcon != null && handlingSticker != null) {
            currentIcon.onTouchUp(this, event);
        }
        if (currentMode == MODE_DRAG && handlingSticker != null && onStickerOperationListener != null) {
            // Up within touchSlop of the down point on both axes is a click, and a click less than
            // 200 ms after the previous up is also a double tap. Otherwise the drag is reported as
            // finished.
            if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                onStickerOperationListener.onStickerClicked(handlingSticker);
                if (now - lastClickTime < DOUBLE_TAP_TIMEOUT) {
                    onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
                }
            } else {
                onStickerOperationListener.onStickerDragFinished(handlingSticker);
            }
        }
        currentMode = MODE_NONE;
        currentIcon = null;
        lastClickTime = now;
        invalidate();
    }

    private void handleCurrentMode(MotionEvent event) {
        switch (currentMode) {
            case MODE_DRAG:
                if (handlingSticker != null) {
                    // The total offset since the down is applied to the saved matrix. Example:
                    // down at (100, 100) and a move to (130, 90) place the sticker (30, −10) from
                    // where it started.
                    moveMatrix.set(downMatrix);
                    moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    handlingSticker.setMatrix(moveMatrix);
                    if (constrained) {
                        constrainSticker(handlingSticker);
                    }
                }
                break;
            case MODE_ZOOM_WITH_TWO_FINGER:
                // The oldDistance > 0 check avoids dividing by zero when both fingers went down on
                // the same point.
                if (handlingSticker != null && event.getPointerCount() >= 2 && oldDistance > 0.0f) {
                    float newDistance = calculateDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    float newRotation = calculateRotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    moveMatrix.set(downMatrix);
                    // Example: fingers moving from 200 to 300 px apart and from 10° to 40° scale
                    // the sticker by 1.5 and turn it 30°, both about the midpoint fixed at the
                    // second finger's down.
                    moveMatrix.postScale(newDistance / oldDistance, newDistance / oldDistance, midPoint.x, midPoint.y);
                    moveMatrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y);
                    handlingSticker.setMatrix(moveMatrix);
                }
                break;
            case MODE_ICON:
                if (handlingSticker != null && currentIcon != null) {
                    currentIcon.onTouchMove(this, event);
                }
                break;
            default:
                break;
        }
    }

    /** Moves the sticker back so that its centre stays inside the view. */
    private void constrainSticker(Sticker sticker) {
        PointF center = new PointF();
        sticker.getCenter(center, point, tmp);
        float moveX = 0.0f;
        float moveY = 0.0f;
        // Only the centre is kept in bounds, so up to half the sticker can leave the view.
        // Example: in a view 1000 wide, centre x −50 moves 50 right and centre x 1100 moves 100
        // left.
        if (center.x < 0.0f) {
            moveX = -center.x;
        } else if (center.x > getWidth()) {
            moveX = getWidth() - center.x;
        }
        if (center.y < 0.0f) {
            moveY = -center.y;
        } else if (center.y > getHeight()) {
            moveY = getHeight() - center.y;
        }
        sticker.matrix.postTranslate(moveX, moveY);
    }

    private DrawableSticker findIconAt(float x, float y) {
        for (DrawableSticker icon : icons) {
            float dx = icon.touchX - x;
            float dy = icon.touchY - y;
            // The first icon in list order within twice its minSize wins when icons overlap.
            float reach = icon.minSize * 2.0f;
            if (dx * dx + dy * dy <= reach * reach) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findStickerAt(float x, float y) {
        // The search runs top-down and skips invisible stickers, so the topmost visible sticker
        // under the finger is chosen.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (sticker.visible && isInSticker(sticker, x, y)) {
                return sticker;
            }
        }
        return null;
    }

    private boolean isInSticker(Sticker sticker, float x, float y) {
        return sticker.contains(new float[]{x, y});
    }
}
