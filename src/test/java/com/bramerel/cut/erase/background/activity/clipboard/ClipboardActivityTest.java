/*
 * Robolectric tests for the clipboard editor. The editor shows a cut-out photo as a sticker over a
 * blurred background, and offers tools for scale, margin, outline colour, background and frame.
 * Each test opens a half-red, half-blue photo through launch(), waits with await() for the
 * background work to post its results, and then drives the tool selections, seek bars, touches,
 * API callbacks and the download service. OutlineSticker.outlineWidth and ContentApiClient.baseUrl
 * are static fields that the tests change, so setUp resets both before each test. The tests use
 * native graphics so that blurring and pixel reads give real values.
 */
package com.bramerel.cut.erase.background.activity.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.bramerel.cut.erase.background.Model.ApiModel;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.activity.ShareActivity;
import com.bramerel.cut.erase.background.service.DataDownloader;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.ContentApiClient;
import app.sticker.OutlineSticker;
import mode.EditorMode;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClipboardActivityTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ContentApiClient.baseUrl = "http://localhost:1/";
        // The margin test expects leaving the tool to restore the width it had before, so the
        // width must start from a known value.
        OutlineSticker.outlineWidth = 10;
    }

    /** A 400x200 photo, red on the left half and blue on the right, opened in the clipboard editor. */
    private ClipboardActivity launch() throws Exception {
        // The colour boundary lies at x = 200, the centre column, so a blur of the photo must mix
        // red and blue there.
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                photo.setPixel(x, y, Color.RED);
            }
        }
        File file = new File(context.getCacheDir(), "clip_photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // ClipboardActivity decodes the photo from the absolute file path given under the "Path"
        // extra.
        Intent intent = new Intent(context, ClipboardActivity.class).putExtra("Path", file.getAbsolutePath());
        ClipboardActivity activity = Robolectric.buildActivity(ClipboardActivity.class, intent).setup().get();
        // The photo is decoded in the background, so launch waits until originalBitmap has been
        // set before returning.
        await(() -> activity.originalBitmap != null);
        return activity;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            // idleFor moves the main looper's clock forward by 20 ms so delayed posts can run. The
            // real sleep gives background threads time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A final idle delivers anything posted during the last check. The assert then fails the
        // test if the condition is still false after about five seconds.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private static Bitmap shown(ClipboardActivity activity) {
        return ((BitmapDrawable) activity.blurImageView.getDrawable()).getBitmap();
    }

    @Test
    public void openingAPhotoShowsItBlurredBehindItsSticker() throws Exception {
        ClipboardActivity activity = launch();

        Bitmap original = activity.originalBitmap;
        // The decoded photo may be rescaled, so only its 2:1 aspect ratio is checked, with a small
        // tolerance.
        assertEquals(2.0, original.getWidth() / (double) original.getHeight(), 0.05);
        assertEquals(500, activity.outlineBitmap.getWidth());
        assertEquals(250, activity.outlineBitmap.getHeight());
        assertEquals(1, activity.stickerView.getStickerCount());
        PointF centre = new PointF();
        activity.stickerView.getStickers().get(0).getCenter(centre, new float[2], new float[2]);
        // The single sticker must be centred in the sticker view, within one pixel on each axis.
        assertEquals(activity.stickerView.getWidth() / 2f, centre.x, 1f);
        assertEquals(activity.stickerView.getHeight() / 2f, centre.y, 1f);
        assertSame(activity.currentBitmap, shown(activity));
        assertEquals(original.getWidth(), activity.currentBitmap.getWidth());
        int middle = activity.currentBitmap.getPixel(original.getWidth() / 2, original.getHeight() / 2);
        // The centre pixel lies on the red/blue boundary. Finding both channels there shows that
        // the blur was applied.
        assertTrue(Color.red(middle) > 0 && Color.blue(middle) > 0);
    }

    @Test
    public void scaleDoneCropsTheBackgroundToTheChosenRatio() throws Exception {
        ClipboardActivity activity = launch();

        activity.onToolSelected(EditorMode.SCALE);
        assertEquals(View.VISIBLE, activity.cropLayout.getVisibility());
        // Index 1 of the ratio list is expected to be square, because the cropped result is
        // compared as width against height within one pixel.
        activity.onIndexSelected(1);
        activity.onClick(activity.findViewById(R.id.imgLDone));
        // The crop finishes in the background, and colorSourceBitmap is set only when it has
        // completed.
        await(() -> activity.colorSourceBitmap != null);

        Bitmap cropped = activity.colorSourceBitmap;
        assertEquals(cropped.getWidth(), cropped.getHeight(), 1);
        assertTrue(activity.colorPicked);
        assertEquals(View.GONE, activity.cropLayout.getVisibility());
        assertSame(activity.blurredBitmap, shown(activity));
    }

    @Test
    public void blurSeekBarReblursTheBackgroundWithItsValue() throws Exception {
        ClipboardActivity activity = launch();
        Bitmap before = shown(activity);

        activity.blurSeekBar.setProgress(20);

        assertEquals(20, activity.blurRadius);
        // A new progress value must produce a new blurred bitmap object at the photo's width. The
        // old bitmap is not modified.
        assertNotSame(before, shown(activity));
        assertEquals(activity.originalBitmap.getWidth(), shown(activity).getWidth());
    }

    @Test
    public void blurWithAPickedColourAndOnlyAFrameImageFitsTheFrameToThePhoto() throws Exception {
        ClipboardActivity activity = launch();
        // This sets up the branch where a colour has been picked, there is no colour source, and
        // only a frame bitmap exists. In this case the blurred background must take the photo's
        // own size.
        activity.colorPicked = true;
        activity.colorSourceBitmap = null;
        activity.frameBitmap = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);

        activity.blurSeekBar.setProgress(7);

        assertSame(activity.blurredBitmap, shown(activity));
        assertEquals(activity.photoBitmap.getWidth(), activity.blurredBitmap.getWidth());
        assertEquals(activity.photoBitmap.getHeight(), activity.blurredBitmap.getHeight());
    }

    @Test
    public void marginSeekBarSetsTheOutlineWidthAndExitRestoresIt() throws Exception {
        ClipboardActivity activity = launch();

        activity.onToolSelected(EditorMode.MARGIN);
        assertEquals(View.VISIBLE, activity.marginSeekBar.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // After layout, the image area must sit below viewLayout, so that the margin bar is not
        // covered.
        assertTrue(activity.findViewById(R.id.rlImage).getTop() >= activity.viewLayout.getBottom());
        shadowOf(activity.stickerView).clearWasInvalidated();
        activity.marginSeekBar.setProgress(30);
        // The seek bar writes the static OutlineSticker.outlineWidth directly and redraws the
        // sticker view, which the invalidation flag confirms.
        assertEquals(30, OutlineSticker.outlineWidth);
        assertTrue(shadowOf(activity.stickerView).wasInvalidated());

        activity.onClick(activity.findViewById(R.id.imgLExit));

        // Exit brings back the width from before the tool opened, which is 10 from setUp. It also
        // shows the blur bar again and clears the current tool.
        assertEquals(10, OutlineSticker.outlineWidth);
        assertEquals(View.VISIBLE, activity.blurSeekBar.getVisibility());
        assertEquals(EditorMode.NONE, activity.currentTool);
    }

    @Test
    public void pickingAColourFromTheImageSetsTheOutlineColour() throws Exception {
        ClipboardActivity activity = launch();
        activity.onToolSelected(EditorMode.OUTLINE);
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.GREEN);
        // A solid green 200x100 source is laid out at 200x100, so the touch at (150, 50) hits a
        // green pixel.
        activity.imageColorPickerView.setSourceBitmap(source);
        activity.imageColorPickerView.setVisibility(View.VISIBLE);
        activity.imageColorPickerView.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        activity.imageColorPickerView.layout(0, 0, 200, 100);

        long now = SystemClock.uptimeMillis();
        activity.imageColorPickerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 50, 0));
        activity.imageColorPickerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 150, 50, 0));

        // The picked colour is stored as a lowercase #aarrggbb string, which includes the alpha.
        assertEquals("#ff00ff00", activity.outlineColor);
        assertEquals(View.GONE, activity.imageColorPickerView.getVisibility());
        assertEquals(View.VISIBLE, activity.selectedBorderColorView.getVisibility());
    }

    @Test
    public void backWithNoToolOpenAsksBeforeLeaving() throws Exception {
        ClipboardActivity activity = launch();

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }

    /** Two backgrounds, as the server lists them. */
    private static List<ApiModel> backgrounds() {
        // Gson maps the snake_case JSON keys the server sends into ApiModel fields.
        List<ApiModel> list = new ArrayList<>();
        list.add(new Gson().fromJson("{\"image_url\":\"http://localhost:1/a_thumb.jpg\",\"image_name\":\"a_thumb.jpg\"}", ApiModel.class));
        list.add(new Gson().fromJson("{\"image_url\":\"http://localhost:1/b_thumb.jpg\",\"image_name\":\"b_thumb.jpg\"}", ApiModel.class));
        return list;
    }

    @Test
    public void aFetchedBackgroundListIsCachedAndReadBackOffline() throws Exception {
        ClipboardActivity activity = launch();

        // Index 0 makes the callback treat the list as backgrounds. Two server entries become four
        // models, because two fixed tiles are placed in front of them.
        new DataCallback(activity, 0).onResponse(null, Response.success(backgrounds()));
        assertEquals(4, activity.clipBackgroundModels.size());

        FetchClipboardTask task = new FetchClipboardTask(activity);
        task.onPreExecute();
        // FetchClipboardTask is run synchronously through its lifecycle methods. It replaces the
        // model list with what the callback cached, which holds only the two server entries.
        task.doInBackground(new Object[0]);

        List<?> cached = activity.clipBackgroundModels;
        assertEquals(2, cached.size());
        assertEquals("a_thumb.jpg", ((ApiModel) cached.get(0)).getImageName());
        assertEquals("http://localhost:1/b_thumb.jpg", ((ApiModel) cached.get(1)).getImageUrl());
    }

    @Test
    public void theFirstTwoBackgroundTilesPickAnImageOrOpenTheColours() throws Exception {
        ClipboardActivity activity = launch();
        new DataCallback(activity, 0).onResponse(null, Response.success(backgrounds()));
        activity.onToolSelected(EditorMode.BG);
        assertEquals(View.VISIBLE, activity.backgroundLayout.getVisibility());
        RecyclerView tiles = activity.clipBackgroundRecycler;
        // Tile view holders exist only after the RecyclerView's layout has run on the main looper,
        // so the test waits for each one before clicking it.
        await(() -> tiles.findViewHolderForAdapterPosition(1) != null);

        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.VISIBLE, activity.colorLayout.getVisibility());

        await(() -> tiles.findViewHolderForAdapterPosition(0) != null);
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tile 0 opens an image picker for a result with request code 106, and it closes the
        // colour panel that tile 1 opened.
        assertEquals(106, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals(View.GONE, activity.colorLayout.getVisibility());
    }

    @Test
    public void aTappedBackgroundIsFetchedSavedAndShownBehindTheSticker() throws Exception {
        ContentApiClient.baseUrl = "https://www.cdn.example/ARM/";
        ClipboardActivity activity = launch();
        // Launching with this base URL fetches the list, so the test waits for the two fixed tiles
        // plus the two downloaded entries.
        await(() -> activity.clipBackgroundModels.size() == 4);
        activity.onToolSelected(EditorMode.BG);
        RecyclerView tiles = activity.clipBackgroundRecycler;
        await(() -> tiles.findViewHolderForAdapterPosition(2) != null);

        tiles.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The download service is only recorded by Robolectric, so the test builds and starts it
        // by hand from the recorded intent.
        Robolectric.buildService(DataDownloader.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        await(() -> activity.blurredBitmap != null);

        // The download is saved under files/ClipboardBG. The blurred background is then rebuilt
        // from it, with the expected colour at (10, 10).
        assertTrue(new File(activity.getFilesDir(), "ClipboardBG/b1_img.png").exists());
        assertSame(activity.blurredBitmap, shown(activity));
        assertEquals(Color.rgb(255, 112, 67), shown(activity).getPixel(10, 10));
    }

    @Test
    public void aBlueTouchedOnTheColourSquareTintsTheBackgroundBlue() throws Exception {
        ClipboardActivity activity = launch();
        new DataCallback(activity, 0).onResponse(null, Response.success(backgrounds()));
        activity.onToolSelected(EditorMode.BG);
        // The hue is fixed at 240 before the touch. A touch on the colour square sets only
        // saturation and value.
        activity.hsvColor[0] = 240f;
        View square = activity.colorPickerView;
        square.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        square.layout(0, 0, 200, 100);

        long now = SystemClock.uptimeMillis();
        // The touch at the top-right corner (200, 0) of the 200x100 square, with hue 240, is
        // expected to give pure blue as an uppercase #RRGGBB string.
        activity.onTouch(square, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 0, 0));

        assertEquals("#0000FF", activity.bgColor);
        assertEquals(View.VISIBLE, activity.selectedBgColorView.getVisibility());
    }

    @Test
    public void aStoredFrameIsShownAndDoneKeepsIt() throws Exception {
        ClipboardActivity activity = launch();
        // A stored frame is a folder under files/Frame that holds the corner pieces 1.png to
        // 4.png.
        File folder = new File(activity.getFilesDir(), "Frame/f_img");
        assertTrue(folder.mkdirs());
        Bitmap corner = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        for (int n = 1; n <= 4; n++) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, n + ".png"))) {
                corner.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        List<ApiModel> frames = new ArrayList<>();
        frames.add(new Gson().fromJson("{\"image_url\":\"http://localhost:1/none.png\",\"image_name\":\"none.png\"}", ApiModel.class));
        frames.add(new Gson().fromJson("{\"image_url\":\"http://localhost:1/f_thumb.png\",\"image_name\":\"f_thumb.png\"}", ApiModel.class));
        // Index 1 makes the callback treat the list as frames. The frame at position 1 then
        // resolves to the f_img folder created above.
        new DataCallback(activity, 1).onResponse(null, Response.success(frames));

        activity.onToolSelected(EditorMode.FRAME);
        assertEquals(View.VISIBLE, activity.clipFrameLayout.getVisibility());
        activity.onModelSelected(frames.get(1), 1);
        assertEquals("f_img", activity.frameName);
        assertEquals(View.VISIBLE, activity.frameLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.frame4.getVisibility());
        ImageView[] pieces = {activity.frame1, activity.frame2, activity.frame3, activity.frame4};
        await(() -> Arrays.stream(pieces).allMatch(piece -> piece.getDrawable() != null && piece.getWidth() == 40));
        int width = activity.frameLayout.getWidth();
        int height = activity.frameLayout.getHeight();
        // The four pieces are expected at the corners clockwise from top-left. Each is 40x40, so
        // it is inset by 40 from the right and bottom edges.
        int[][] corners = {{0, 0}, {width - 40, 0}, {width - 40, height - 40}, {0, height - 40}};
        for (int n = 0; n < 4; n++) {
            assertEquals(40, pieces[n].getHeight());
            assertEquals(corners[n][0], pieces[n].getLeft());
            assertEquals(corners[n][1], pieces[n].getTop());
        }

        activity.onClick(activity.findViewById(R.id.imgLDone));

        // Confirming a frame raises the static ImageDialogUtils.adCount and records the frame's
        // position as the string key "1".
        assertEquals(1, ImageDialogUtils.adCount);
        assertEquals("1", activity.selectedFrameKey);
        assertEquals(View.GONE, activity.clipFrameLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.frameLayout.getVisibility());
        assertEquals(EditorMode.NONE, activity.currentTool);
    }

    @Test
    public void saveWritesTheImageAndOpensTheShareScreen() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ClipboardActivity activity = launch();

        activity.findViewById(R.id.imgSave).performClick();
        // The loading dialog is shown while saving runs in the background, and it is hidden again
        // once the share screen has been started.
        assertTrue(activity.loadingHelper.isShowing());
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertFalse(activity.loadingHelper.isShowing());

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share intent's "image" extra holds the path of the saved file, and that file must
        // exist on disk.
        assertTrue(new File(share.getStringExtra("image")).exists());
    }
}
