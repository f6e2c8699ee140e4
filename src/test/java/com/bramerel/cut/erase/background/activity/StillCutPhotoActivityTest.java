/*
 * Robolectric tests for StillCutPhotoActivity. They cover segmenting a new photo, the offer to cut
 * out by hand when no person is found, brush strokes with undo, redo, reset and erase on the
 * SplashView, pinch zoom, preview, saving, and the hand-off to EffectActivity. The activity and
 * EffectActivity pass bitmaps through static fields, so tearDown clears them after every test to
 * keep one test's images out of the next. Tests either start on a PNG from writePhoto with the New
 * extra through launchNew, or start with a preset maskBitmap through launchWithPhoto. Both then
 * wait for the bottom bar to become visible, which marks the end of set-up.
 */
package com.bramerel.cut.erase.background.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.activity.cutout.EffectActivity;
import com.bramerel.cut.erase.background.activity.cutout.splash.SplashView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StillCutPhotoActivityTest {
    /**
     * Background colour of the test photos, far enough from SKIN that the cut-out checks can tell
     * the two regions apart.
     */
    private static final int BACKGROUND = Color.rgb(40, 90, 200);
    /**
     * Colour of the person block, and of the whole photo that launchWithPhoto presets.
     */
    private static final int SKIN = Color.rgb(225, 170, 140);

    /**
     * maskBitmap, cutBitmap and defaultBitmap are static and outlive each activity, so they are
     * nulled after every test.
     */
    @After
    public void tearDown() {
        StillCutPhotoActivity.maskBitmap = null;
        StillCutPhotoActivity.cutBitmap = null;
        EffectActivity.defaultBitmap = null;
    }

    /** A 200x200 photo: blue background with a skin-coloured 80x100 block in the middle, or all blue. */
    private static String writePhoto(boolean withPerson) throws Exception {
        // The block covers x 60 to 139 and y 50 to 149, so pixel (100, 100) is skin and (2, 2) is
        // background.
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(BACKGROUND);
        if (withPerson) {
            for (int y = 50; y < 150; y++) {
                for (int x = 60; x < 140; x++) {
                    photo.setPixel(x, y, SKIN);
                }
            }
        }
        // The same cache file is written by every test, and each call overwrites it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Waits up to 20 seconds of wall time, advancing the main looper by 150 ms per round so
        // posted delays also run out.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150));
            Thread.sleep(20);
        }
        // A final idle runs whatever was posted during the last sleep before the condition is
        // checked for the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private static StillCutPhotoActivity launchNew(String path) {
        // The New extra marks a fresh photo, which takes the activity through segmentation; Path
        // names the file to load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StillCutPhotoActivity.class)
                .putExtra("Path", path)
                .putExtra("New", "New");
        return Robolectric.buildActivity(StillCutPhotoActivity.class, intent).setup().get();
    }

    /** Starts the editor on a given photo without face detection, as a relaunch (no "New") does. */
    private static StillCutPhotoActivity launchWithPhoto() throws InterruptedException {
        Bitmap photo = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(SKIN);
        // Preset as the source image so that set-up starts without reading any file.
        StillCutPhotoActivity.maskBitmap = photo;
        // Cleared so that no foreground from an earlier run is reused.
        StillCutPhotoActivity.cutBitmap = null;
        ActivityController<StillCutPhotoActivity> controller = Robolectric.buildActivity(StillCutPhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StillCutPhotoActivity.class));
        StillCutPhotoActivity activity = controller.setup().get();
        waitFor(() -> activity.bottomBar.getVisibility() == View.VISIBLE);
        // Set only after set-up has finished, replacing whatever set-up stored in the field.
        activity.originalBitmap = photo;
        return activity;
    }

    /**
     * Sends a down, two moves (to the midpoint, then to the end) and an up, 10 ms apart, to the
     * view's touch handler; this records one brush stroke.
     */
    private static void drawStroke(SplashView view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.onTouch(view, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.onTouch(view, MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.onTouch(view, MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.onTouch(view, MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** A touch event with one pointer per x, all at y 60. */
    private static MotionEvent fingers(int action, float... xs) {
        // Builds a multi-pointer event by hand: each pointer id equals its index, and all trailing
        // arguments are zero except the x and y precisions, which are 1.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 60;
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aSecondPinchStartsFromTheFirstPinchsZoom() throws Exception {
        StillCutPhotoActivity activity = launchWithPhoto();
        SplashView view = activity.splashView.splashView;
        // Pointer-down and pointer-up for pointer index 1, encoded in the index bits of the
        // action.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int secondUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // The total zoom is the sum of scale and scaleOffset, so it is read before the gesture.
        float before = view.scale + view.scaleOffset;

        view.onTouch(view, fingers(MotionEvent.ACTION_DOWN, 40));
        view.onTouch(view, fingers(secondDown, 40, 80));
        view.onTouch(view, fingers(MotionEvent.ACTION_MOVE, 40, 80));
        // The fingers spread from 40 to 80 apart: the zoom grows by 1.
        view.onTouch(view, fingers(MotionEvent.ACTION_MOVE, 20, 100));
        // Lifting the second finger and putting it back at the same spacing must start a new pinch
        // from the current zoom. The next move therefore adds nothing, and the total stays at
        // exactly before plus 1.
        view.onTouch(view, fingers(secondUp, 20, 100));
        view.onTouch(view, fingers(secondDown, 20, 100));
        view.onTouch(view, fingers(MotionEvent.ACTION_MOVE, 20, 100));

        assertEquals(before + 1, view.scale + view.scaleOffset, 0.001f);
    }

    @Test
    public void aNewPhotoWithAPersonIsSegmentedAndOpensInTheEditor() throws Exception {
        StillCutPhotoActivity activity = launchNew(writePhoto(true));
        waitFor(() -> activity.bottomBar.getVisibility() == View.VISIBLE);

        // After segmentation, maskBitmap holds the photo and cutBitmap the foreground, with the
        // same width.
        Bitmap photo = StillCutPhotoActivity.maskBitmap;
        Bitmap foreground = StillCutPhotoActivity.cutBitmap;
        assertNotNull(foreground);
        assertEquals(photo.getWidth(), foreground.getWidth());
        // The background is cut away and the person keeps the photo's pixels.
        assertEquals(Color.TRANSPARENT, foreground.getPixel(2, 2));
        int centreX = foreground.getWidth() / 2;
        int centreY = foreground.getHeight() / 2;
        // The centre falls inside the skin block, so the foreground must keep the photo's colour
        // there.
        assertEquals(photo.getPixel(centreX, centreY), foreground.getPixel(centreX, centreY));

        assertEquals(View.VISIBLE, activity.splashView.getVisibility());
        assertEquals(View.GONE, activity.maskView.getVisibility());
        // The brush view draws on the very bitmap object stored in maskBitmap.
        assertEquals(photo, activity.splashView.splashView.sourceBitmap);
    }

    @Test
    public void aPhotoWithoutAPersonOffersACutOutByHand() throws Exception {
        StillCutPhotoActivity activity = launchNew(writePhoto(false));
        // When no person is found, a dialog offers a cut-out by hand.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting starts hand editing: isActive is false, and cutBitmap exists and is
        // transparent at (10, 10).
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.bottomBar.getVisibility() == View.VISIBLE);

        assertFalse(activity.isActive);
        assertNotNull(StillCutPhotoActivity.cutBitmap);
        assertEquals(Color.TRANSPARENT, StillCutPhotoActivity.cutBitmap.getPixel(10, 10));
    }

    @Test
    public void refusingTheCutOutByHandClosesTheEditor() throws Exception {
        StillCutPhotoActivity activity = launchNew(writePhoto(false));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining the offer finishes the activity once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void undoAndRedoMoveTheLastStrokeBetweenTheLists() throws Exception {
        StillCutPhotoActivity activity = launchWithPhoto();
        SplashView view = activity.splashView.splashView;
        // One stroke adds one path to SplashView.allPaths, a static list shared by every
        // SplashView.
        drawStroke(view, 40, 40, 90, 90);
        assertEquals(1, SplashView.allPaths.size());
        assertTrue(view.hasDrawn);

        // Undo moves the path to discardedPaths and makes the view redraw all remaining paths,
        // with firstStroke true, hasDrawn false and drawMode 2. Redo moves the path back, clears
        // firstStroke and sets drawMode 1.
        activity.findViewById(R.id.flUndo).performClick();
        assertEquals(0, SplashView.allPaths.size());
        assertEquals(1, view.discardedPaths.size());
        assertTrue(view.firstStroke);
        assertFalse(view.hasDrawn);
        assertTrue(view.drawingAllPaths);
        assertEquals(2, view.drawMode);

        activity.findViewById(R.id.flRedo).performClick();
        assertEquals(1, SplashView.allPaths.size());
        assertEquals(0, view.discardedPaths.size());
        assertFalse(view.firstStroke);
        assertTrue(view.hasDrawn);
        assertEquals(1, view.drawMode);
    }

    @Test
    public void undoWithoutStrokesChangesNothing() throws Exception {
        StillCutPhotoActivity activity = launchWithPhoto();
        SplashView view = activity.splashView.splashView;

        // With nothing to undo, discardedPaths stays empty and firstStroke stays false.
        activity.findViewById(R.id.flUndo).performClick();

        assertEquals(0, view.discardedPaths.size());
        assertFalse(view.firstStroke);
    }

    @Test
    public void resetDropsTheStrokesAndPutsTheViewBack() throws Exception {
        StillCutPhotoActivity activity = launchWithPhoto();
        SplashView view = activity.splashView.splashView;
        // Cloning keeps the start position even if the view later writes into the same array.
        float[] origin = view.origin.clone();
        drawStroke(view, 40, 40, 90, 90);
        // Pan and zoom are moved by hand so that reset has something to restore: translation goes
        // back to origin and scale to defaultScale.
        view.translation[0] += 30;
        view.scale = 3.0f;

        activity.findViewById(R.id.llReset).performClick();

        assertEquals(0, SplashView.allPaths.size());
        assertEquals(origin[0], view.translation[0], 0.001f);
        assertEquals(view.defaultScale, view.scale, 0.001f);
        assertFalse(view.notifiedDrawing);
    }

    @Test
    public void drawingLightsTheResetButtonAndResetDimsIt() throws Exception {
        StillCutPhotoActivity activity = launchWithPhoto();
        SplashView view = activity.splashView.splashView;
        // The first stroke sets notifiedDrawing and brings the reset icon to full opacity; reset
        // drops it back to 0.4.
        drawStroke(view, 40, 40, 90, 90);
        assertTrue(view.notifiedDrawing);
        assertEquals(1.0f, activity.resetIcon.getAlpha(), 0.001f);

        activity.findViewById(R.id.llReset).performClick();
        assertEquals(0.4f, activity.resetIcon.getAlpha(), 0.001f);
    }

    @Test
    public void eraseModeTurnsNewStrokesIntoEraseStrokes() throws Exception {
        StillCutPhotoActivity activity = launchWithPhoto();
        SplashView view = activity.splashView.splashView;

        // Erase mode gives new strokes brushMode 2, shows the erase label in the accent colour and
        // turns the add label white.
        activity.findViewById(R.id.llErase).performClick();
        drawStroke(view, 40, 40, 90, 90);

        assertEquals(2, SplashView.allPaths.get(0).brushMode);
        assertEquals(activity.getResources().getColor(R.color.colorAccent), activity.subLabel.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.white), activity.addLabel.getCurrentTextColor());
    }

    @Test
    public void previewShowsTheMaskedResultAndHidesTheBrushView() throws Exception {
        StillCutPhotoActivity activity = launchWithPhoto();

        // The preview button toggles: the first click hides the brush view and the bottom bar and
        // shows the result image, and the second click brings them back.
        activity.findViewById(R.id.btnPreview).performClick();

        assertEquals(View.INVISIBLE, activity.bottomBar.getVisibility());
        assertEquals(View.GONE, activity.splashView.getVisibility());
        assertEquals(View.VISIBLE, activity.mainImageView.getVisibility());

        activity.findViewById(R.id.btnPreview).performClick();
        assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());
        assertEquals(View.VISIBLE, activity.splashView.getVisibility());
    }

    @Test
    public void saveWritesThePngAndOpensTheShareScreen() throws Exception {
        // Storage must report mounted, otherwise saving takes the failure path covered by the next
        // test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StillCutPhotoActivity activity = launchWithPhoto();

        activity.findViewById(R.id.llDoneBtn).performClick();
        Dialog dialog = activity.dialog;
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvSave).performClick();
        // Saving finishes off the main thread, so the test waits until the share intent is queued;
        // peek leaves the intent in place for the next line.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("image"));
        assertTrue(saved.getPath(), saved.exists());
        assertTrue(saved.getName().endsWith(".png"));
        // The PNG lands in a folder named by the cutouts string, and its path reaches
        // ShareActivity in the image extra.
        assertEquals(activity.getString(R.string.cutouts), saved.getParentFile().getName());
    }

    @Test
    public void aSaveThatCannotWriteClosesTheDialogWithoutTheShareScreen() throws Exception {
        StillCutPhotoActivity activity = launchWithPhoto();

        // External storage is not mounted.
        activity.findViewById(R.id.llDoneBtn).performClick();
        // Storage is unmounted by default here, so saving fails; the dialog must still close and
        // no screen may start.
        activity.dialog.findViewById(R.id.tvSave).performClick();
        waitFor(() -> !activity.dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Mounted, but a file stands where the cut-outs folder goes.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                activity.getString(R.string.app_name) + File.separator + activity.getString(R.string.cutouts));
        folder.getParentFile().mkdirs();
        // A plain file at the folder's path blocks the cut-outs folder from being created; it must
        // be newly created here and is deleted at the end.
        assertTrue(folder.createNewFile());
        activity.findViewById(R.id.llDoneBtn).performClick();
        activity.dialog.findViewById(R.id.tvSave).performClick();
        waitFor(() -> !activity.dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(folder.delete());
    }

    @Test
    public void addBackgroundHandsTheCutOutToTheEffectScreen() throws Exception {
        StillCutPhotoActivity activity = launchWithPhoto();
        // With newExtra set to New, Add Background starts EffectActivity, passes cutBitmap through
        // the static defaultBitmap, and finishes.
        activity.newExtra = "New";

        activity.findViewById(R.id.llDoneBtn).performClick();
        activity.dialog.findViewById(R.id.tvAddBackground).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EffectActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(EffectActivity.defaultBitmap);
        assertEquals(StillCutPhotoActivity.cutBitmap, EffectActivity.defaultBitmap);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addBackgroundFromAnEditReturnsOk() throws Exception {
        StillCutPhotoActivity activity = launchWithPhoto();

        activity.findViewById(R.id.llDoneBtn).performClick();
        // Without newExtra, Add Background finishes with RESULT_OK for the caller.
        activity.dialog.findViewById(R.id.tvAddBackground).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitCancelsTheEdit() throws Exception {
        StillCutPhotoActivity activity = launchWithPhoto();

        // The exit button finishes with RESULT_CANCELED.
        activity.findViewById(R.id.exitEditMode).performClick();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
