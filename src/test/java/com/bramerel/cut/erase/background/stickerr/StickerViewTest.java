/*
 * Drives the sticker canvas on a 1000 by 1000 layout with 100 by 100 red image stickers, synthetic
 * touches and corner icons built from 20 by 20 shapes. The helpers map a sticker's own corner
 * points through its matrix to find each corner on screen. The icon tests touch those points to
 * reach the icon at that corner, and each runs a draw pass after the sticker's last change and
 * before the touch. Assertions read the sticker's matrix, centre, rotation and scale, the view's
 * sticker list and current sticker, and pixels from a native-mode render.
 */
package com.bramerel.cut.erase.background.stickerr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.MultiHandler;
import app.editor.util.AppServices;
import app.sticker.DrawableSticker;
import app.sticker.OutlineSticker;
import app.sticker.Sticker;
import app.sticker.StickerListener;
import app.sticker.support.StickerCallbacks;
import icon.IconCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
    /**
     * SIZE is the view's width and height; every expected centre of 500 is half of it.
     */
    private static final int SIZE = 1000;

    private Context context;
    private StickerView view;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        view = new StickerView(context);
        view.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, SIZE, SIZE);
    }

    /**
     * A solid red bitmap makes the sticker easy to find in a rendered frame; the capture test
     * expects red at the view centre.
     */
    private OutlineSticker imageSticker() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return new OutlineSticker(new BitmapDrawable(context.getResources(), bitmap), context);
    }

    /**
     * The corner index places the icon: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
     * This matches the order corner() uses, and each icon test pairs them that way. The callback
     * set on touchListener receives the icon's touches.
     */
    private DrawableSticker icon(int corner, IconCallback callback) {
        ShapeDrawable shape = new ShapeDrawable();
        shape.setIntrinsicWidth(20);
        shape.setIntrinsicHeight(20);
        DrawableSticker icon = new DrawableSticker(shape, corner, "ICON");
        icon.touchListener = callback;
        return icon;
    }

    private Bitmap drawView() {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Returns whether the view consumed the touch, which the tests use to check when touches pass
     * through.
     */
    private boolean touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        boolean handled = view.onTouchEvent(event);
        event.recycle();
        return handled;
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private PointF center(Sticker sticker) {
        PointF point = new PointF();
        sticker.getCenter(point, new float[2], new float[2]);
        return point;
    }

    /** Corner of the sticker in view coordinates, in the order top-left, top-right, bottom-left, bottom-right. */
    private float[] corner(Sticker sticker, int index) {
        // fillCornerPoints writes the unmapped corners as x,y pairs, and mapPoints moves them
        // through the matrix. The index picks the pair at 2*index and 2*index+1, so index 3 reads
        // mapped[6] and mapped[7].
        float[] corners = new float[8];
        float[] mapped = new float[8];
        sticker.fillCornerPoints(corners);
        sticker.matrix.mapPoints(mapped, corners);
        return new float[]{mapped[index * 2], mapped[index * 2 + 1]};
    }

    @Test
    public void addedStickerIsCentredAndDraggedByTouch() {
        OutlineSticker sticker = imageSticker();
        List<String> events = new ArrayList<>();
        view.onStickerOperationListener = new StickerListener() {
            @Override
            public void onStickerTouchedDown(Sticker s) {
                events.add("down");
            }

            @Override
            public void onStickerDragFinished(Sticker s) {
                events.add("dragged");
            }
        };
        view.addSticker(sticker);

        assertSame(sticker, view.getCurrentSticker());
        assertEquals(500f, center(sticker).x, 0.01f);
        assertEquals(500f, center(sticker).y, 0.01f);

        // The down at (500, 500) hits the sticker and is consumed. The move of (+100, +50) shifts
        // its centre to (600, 550), and the listener sees one touched-down followed by one
        // drag-finished.
        assertTrue(touch(MotionEvent.ACTION_DOWN, 500, 500));
        touch(MotionEvent.ACTION_MOVE, 600, 550);
        touch(MotionEvent.ACTION_UP, 600, 550);

        assertEquals(600f, center(sticker).x, 0.01f);
        assertEquals(550f, center(sticker).y, 0.01f);
        assertEquals(Arrays.asList("down", "dragged"), events);
    }

    @Test
    public void touchOutsideEveryStickerIsNotTakenAndDeselects() {
        view.addSticker(imageSticker());

        // (50, 50) lies well outside the sticker around the centre, so the down is not consumed
        // and the current sticker is cleared.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 50, 50));
        assertNull(view.getCurrentSticker());
    }

    @Test
    public void nonInteractiveViewLetsTouchesThrough() {
        OutlineSticker sticker = imageSticker();
        view.addSticker(sticker);
        view.setInteractive(true);

        assertFalse(touch(MotionEvent.ACTION_DOWN, 500, 500));
        touch(MotionEvent.ACTION_MOVE, 700, 700);
        assertEquals(500f, center(sticker).x, 0.01f);
    }

    @Test
    public void cornerIconGetsDownMoveAndUpOfItsTouch() {
        List<String> calls = new ArrayList<>();
        IconCallback recorder = new IconCallback() {
            @Override
            public void onTouchDown(StickerView v, MotionEvent e) {
                calls.add("down");
            }

            @Override
            public void onTouchMove(StickerView v, MotionEvent e) {
                calls.add("move");
            }

            @Override
            public void onTouchUp(StickerView v, MotionEvent e) {
                calls.add("up");
            }
        };
        view.setIcons(Arrays.asList(icon(2, recorder)));
        view.showIcons = true;
        OutlineSticker sticker = imageSticker();
        view.addSticker(sticker);
        drawView();

        float[] leftBottom = corner(sticker, 2);
        // The touch starts on the bottom-left corner where the icon sits. The icon callback gets
        // down, move and up in that order, and the sticker itself is not dragged, so its centre
        // stays at x 500.
        touch(MotionEvent.ACTION_DOWN, leftBottom[0], leftBottom[1]);
        touch(MotionEvent.ACTION_MOVE, leftBottom[0] + 5, leftBottom[1]);
        touch(MotionEvent.ACTION_UP, leftBottom[0] + 5, leftBottom[1]);

        assertEquals(Arrays.asList("down", "move", "up"), calls);
        assertEquals(500f, center(sticker).x, 0.01f);
    }

    @Test
    public void zoomIconScalesAboutTheCentre() {
        view.setIcons(Arrays.asList(icon(3, new StickerCallbacks(28))));
        view.showIcons = true;
        OutlineSticker sticker = imageSticker();
        view.addSticker(sticker);
        drawView();

        float[] rightBottom = corner(sticker, 3);
        // The offsets from the centre to the bottom-right corner are doubled for the move, so a
        // corner at (550, 550) would be dragged to (600, 600). The icon built with
        // StickerCallbacks(28) then scales the sticker to 2 about its fixed centre without turning
        // it.
        float dx = rightBottom[0] - 500f;
        float dy = rightBottom[1] - 500f;
        touch(MotionEvent.ACTION_DOWN, rightBottom[0], rightBottom[1]);
        touch(MotionEvent.ACTION_MOVE, 500f + 2 * dx, 500f + 2 * dy);
        touch(MotionEvent.ACTION_UP, 500f + 2 * dx, 500f + 2 * dy);

        assertEquals(2f, sticker.getScale(sticker.matrix), 0.01f);
        assertEquals(0f, sticker.getRotation(), 0.5f);
        assertEquals(500f, center(sticker).x, 0.01f);
        assertEquals(500f, center(sticker).y, 0.01f);
    }

    @Test
    public void alignIconTurnsTheStickerBackUpright() {
        view.setIcons(Arrays.asList(icon(1, new StickerCallbacks(27))));
        view.showIcons = true;
        OutlineSticker sticker = imageSticker();
        view.addSticker(sticker);
        // Rotating by 30 degrees about the centre keeps the centre at (500, 500). After the tap on
        // the top-right icon, the rotation is back to 0 and the centre is unchanged.
        sticker.matrix.postRotate(30f, 500f, 500f);
        drawView();

        float[] rightTop = corner(sticker, 1);
        tap(rightTop[0], rightTop[1]);

        assertEquals(0f, sticker.getRotation(), 0.01f);
        assertEquals(500f, center(sticker).x, 0.01f);
    }

    @Test
    public void removeIconDeletesTheHandledStickerOnly() {
        view.setIcons(Arrays.asList(icon(0, new AppServices(27))));
        view.showIcons = true;
        OutlineSticker first = imageSticker();
        OutlineSticker second = imageSticker();
        view.addSticker(first);
        view.addSticker(second);
        drawView();

        float[] leftTop = corner(second, 0);
        // The top-left corner of the later-added sticker is tapped, so only that sticker leaves
        // the list; the first remains and no sticker is current.
        tap(leftTop[0], leftTop[1]);

        assertEquals(Arrays.asList(first), view.getStickers());
        assertNull(view.getCurrentSticker());
        assertEquals(4, view.icons.size());
    }

    @Test
    public void copyIconAddsADuplicateAsTheHandledSticker() {
        view.setIcons(Arrays.asList(icon(1, new MultiHandler(27))));
        view.showIcons = true;
        OutlineSticker sticker = imageSticker();
        view.addSticker(sticker);
        drawView();

        float[] rightTop = corner(sticker, 1);
        // Tapping the top-right icon built with MultiHandler(27) leaves two stickers. The new one
        // is current, is also an OutlineSticker and shares the original's drawable.
        tap(rightTop[0], rightTop[1]);

        assertEquals(2, view.getStickerCount());
        Sticker copy = view.getCurrentSticker();
        assertNotSame(sticker, copy);
        assertTrue(copy instanceof OutlineSticker);
        assertSame(sticker.getDrawable(), copy.getDrawable());
    }

    @Test
    public void copyOfAMovedAndZoomedStickerLandsOnIt() {
        view.setIcons(Arrays.asList(icon(1, new MultiHandler(27)), icon(3, new StickerCallbacks(28))));
        view.showIcons = true;
        OutlineSticker sticker = imageSticker();
        view.addSticker(sticker);
        touch(MotionEvent.ACTION_DOWN, 500, 500);
        touch(MotionEvent.ACTION_MOVE, 600, 550);
        touch(MotionEvent.ACTION_UP, 600, 550);
        drawView();
        float[] rightBottom = corner(sticker, 3);
        touch(MotionEvent.ACTION_DOWN, rightBottom[0], rightBottom[1]);
        // 2 * corner - centre doubles the vector from the moved centre (600, 550) to the
        // bottom-right corner, so this drag scales the sticker by 2 about its new centre. The copy
        // made afterwards must keep that centre and scale.
        touch(MotionEvent.ACTION_MOVE, 2 * rightBottom[0] - 600f, 2 * rightBottom[1] - 550f);
        touch(MotionEvent.ACTION_UP, 2 * rightBottom[0] - 600f, 2 * rightBottom[1] - 550f);
        drawView();

        float[] rightTop = corner(sticker, 1);
        tap(rightTop[0], rightTop[1]);

        Sticker copy = view.getCurrentSticker();
        assertNotSame(sticker, copy);
        assertEquals(600f, center(copy).x, 0.01f);
        assertEquals(550f, center(copy).y, 0.01f);
        assertEquals(2f, copy.getScale(copy.matrix), 0.01f);
    }

    @Test
    public void flipIconMirrorsTheStickerInPlace() {
        view.setIcons(Arrays.asList(icon(2, new actions.FlipAction(null))));
        view.showIcons = true;
        OutlineSticker sticker = imageSticker();
        view.addSticker(sticker);
        drawView();

        float[] leftBottom = corner(sticker, 2);
        tap(leftBottom[0], leftBottom[1]);

        assertTrue(sticker.flipped);
        float[] values = new float[9];
        sticker.matrix.getValues(values);
        // values[0] is the matrix's x scale; -1 means the sticker is mirrored horizontally at its
        // original size, and its centre stays at x 500.
        assertEquals(-1f, values[0], 0.001f);
        assertEquals(500f, center(sticker).x, 0.01f);
        // The mirrored corners still bound the same square, so it is still hit where it is drawn.
        assertTrue(sticker.contains(new float[]{460f, 460f}));
        assertEquals(leftBottom[0], corner(sticker, 2)[0], 0.01f);
    }

    @Test
    public void iconsAreLeftOutOfACapture() {
        ShapeDrawable shape = new ShapeDrawable();
        shape.getPaint().setColor(Color.BLUE);
        shape.setIntrinsicWidth(20);
        shape.setIntrinsicHeight(20);
        DrawableSticker icon = new DrawableSticker(shape, 0, "REMOVE");
        view.setIcons(Arrays.asList(icon));
        view.showIcons = true;
        OutlineSticker sticker = imageSticker();
        view.addSticker(sticker);
        float[] leftTop = corner(sticker, 0);
        // Five pixels up and left of the top-left corner falls on the blue 20 by 20 icon at that
        // corner, as the first assertion shows, yet off the red sticker.
        int x = Math.round(leftTop[0]) - 5;
        int y = Math.round(leftTop[1]) - 5;

        assertEquals(Color.BLUE, drawView().getPixel(x, y));

        // With capturing on, the same pixel renders transparent while the sticker still draws red
        // at the centre, so a capture shows stickers without their icons.
        view.setCapturing(true);
        assertEquals(Color.TRANSPARENT, drawView().getPixel(x, y));
        assertEquals(Color.RED, drawView().getPixel(500, 500));
    }
}
