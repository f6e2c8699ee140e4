/*
 * Robolectric tests for the photo editor, run in the legacy graphics mode. setUp writes a 120x60
 * PNG whose red falls and blue rises along x, loads the filter categories, resets
 * ImageDialogUtils' ad counters and cancel list, and changes the content client's base URL. launch
 * opens EditorActivity on that file through the "Path" extra and waits for originalBitmap, which
 * arrives after setup returns. Tests then drive the tools through onToolSelected, hand-built
 * listeners, synthetic touches and the done, exit and back controls. They read activity fields and
 * the bitmap on mainImage to check crop, filters, text, adjust, mosaic, blur, brush, stickers,
 * frames, atmospheres, fonts and saving.
 */
package com.bramerel.cut.erase.background.activity.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.FontProviderHost;
import com.bramerel.cut.erase.background.Model.ApiModel;
import com.bramerel.cut.erase.background.Model.Filter;
import com.bramerel.cut.erase.background.Model.SubCategory;
import com.bramerel.cut.erase.background.MyApplication;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.activity.ShareActivity;
import com.bramerel.cut.erase.background.service.DataDownloader;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.Utils.ImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import adjust.AdjustLevel;
import font.FontViewHolder;
import api.ContentApiClient;
import app.background.task.BackgroundTask;
import app.blend.MultiTypeAdapter;
import app.blur.BlurItem;
import app.sticker.TextSticker;
import app.textedit.TextEditDialog;
import app.textedit.TextStyle;
import appbase.DegreeScrollListener;
import mode.EditorMode;
import mosaictool.MosaicItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class EditorActivityTest {
    /**
     * The photo is 2:1; the first test checks that this shape survives fitting to the screen.
     */
    private static final int WIDTH = 120;
    private static final int HEIGHT = 60;
    private Context context;
    private File photo;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        ContentApiClient.baseUrl = "http://localhost:1/";
        ImageUtils.loadFilterCategories(context);
        // ImageDialogUtils keeps these counters and the list in statics, so they are reset each
        // time and the mosaic and blur tests count only their own ads.
        ImageDialogUtils.adLoadCount = 0;
        ImageDialogUtils.adShowCount = 0;
        ImageDialogUtils.cancelList = new ArrayList<>();
        // A red-to-blue ramp, so blocks, greys and brightness changes are visible in the pixels.
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < WIDTH; x++) {
            for (int y = 0; y < HEIGHT; y++) {
                // Worked values: column 0 is rgb(200,40,40) and column 119 is rgb(81,40,159).
                // Green is 40 everywhere, so any rise in green shows an adjust took effect, and
                // 50-pixel blocks taken at different x differ in colour.
                bitmap.setPixel(x, y, Color.rgb(200 - x, 40, 40 + x));
            }
        }
        photo = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * This helper checks the condition after each idle and gives up after 300 rounds of about 20
     * ms. An interrupt is not thrown on; the interrupt flag is set again and polling continues.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met");
    }

    /**
     * originalBitmap is filled after setup returns, so callers get the activity only once it is
     * non-null.
     */
    private EditorActivity launch() {
        Intent intent = new Intent(context, EditorActivity.class).putExtra("Path", photo.getAbsolutePath());
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        waitFor(() -> activity.originalBitmap != null);
        return activity;
    }

    /**
     * Reads the bitmap currently shown on mainImage; the drawable must be a BitmapDrawable.
     */
    private static Bitmap shown(EditorActivity activity) {
        return ((BitmapDrawable) activity.mainImage.getDrawable()).getBitmap();
    }

    @Test
    public void openingThePhotoSizesEveryLayerToIt() {
        EditorActivity activity = launch();

        Bitmap photoBitmap = activity.originalBitmap;
        // The photo is fitted to the screen with its 2:1 shape kept.
        assertEquals(2 * photoBitmap.getHeight(), photoBitmap.getWidth(), 1);
        // After loading, outputBitmap is the very same object as originalBitmap, and the root,
        // mosaic and splash layers take its size.
        assertSame(photoBitmap, activity.outputBitmap);
        assertEquals(photoBitmap.getWidth(), activity.rootFrameLayout.getLayoutParams().width);
        assertEquals(photoBitmap.getHeight(), activity.mosaicView.getLayoutParams().height);
        assertEquals(photoBitmap.getHeight(), activity.splashView.getLayoutParams().height);
        // A fresh load sets effectState to 3 and leaves no tool open.
        assertEquals(3, activity.effectState);
        assertEquals(EditorMode.NONE, activity.currentTool);
    }

    @Test
    public void aCameraPhotoTurnedByItsExifOpensUpright() throws IOException {
        photo = new File(context.getCacheDir(), "camera.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        // The orientation tag is set to a quarter turn, so the 120x60 JPEG must open taller than
        // it is wide.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        EditorActivity activity = launch();

        assertTrue(activity.originalBitmap.getHeight() > activity.originalBitmap.getWidth());
    }

    @Test
    public void backWithNoToolOpenAsksAndYesLeaves() {
        EditorActivity activity = launch();

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void backInACropOrStickerToolClosesItsPanelOnly() {
        EditorActivity activity = launch();
        // Inside a tool, back only closes that tool's panel and resets currentTool to NONE. The
        // leave dialog of the previous test appears only when no tool is open.
        activity.onToolSelected(EditorMode.CROP);
        assertEquals(View.VISIBLE, activity.cropLayout.getVisibility());

        activity.onBackPressed();

        assertEquals(View.GONE, activity.cropLayout.getVisibility());
        assertEquals(EditorMode.NONE, activity.currentTool);
        assertFalse(activity.isFinishing());

        activity.onToolSelected(EditorMode.STICKER);
        assertEquals(View.VISIBLE, activity.stickerLayout.getVisibility());

        activity.onBackPressed();

        assertEquals(View.GONE, activity.stickerLayout.getVisibility());
        assertEquals(EditorMode.NONE, activity.currentTool);
    }

    @Test
    public void cropDoneSavesTheCropAndReloadsTheEditorFromIt() {
        EditorActivity activity = launch();
        activity.onToolSelected(EditorMode.CROP);
        assertNotNull(activity.cropBitmap);
        Bitmap before = activity.originalBitmap;

        // Done writes the crop and reloads originalBitmap from it; the wait uses the changed
        // reference to know the reload has finished.
        activity.doneButton.performClick();
        waitFor(() -> activity.originalBitmap != before);

        // The crop is saved in the private "temp" dir as a file whose name ends
        // bg_auto_cut_thumb.png and is recorded in croppedFile. Exactly one such file may exist.
        File[] saved = activity.getDir("temp", Context.MODE_PRIVATE).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith("bg_auto_cut_thumb.png"));
        assertEquals(activity.croppedFile, saved[0]);
        assertEquals(View.GONE, activity.cropLayout.getVisibility());
    }

    @Test
    public void aSquareCropFillsTheRoomOfTheCanvas() {
        EditorActivity activity = launch();
        activity.onToolSelected(EditorMode.CROP);
        // Idling lets the crop view lay out before index 1 is chosen; this test expects that index
        // to give a square.
        shadowOf(Looper.getMainLooper()).idle();
        activity.onIndexSelected(1);
        Bitmap before = activity.originalBitmap;

        activity.doneButton.performClick();
        waitFor(() -> activity.originalBitmap != before);

        // The parent of rootFrameLayout is the room the canvas may use, and the square's side must
        // match the room's shorter side within 2 pixels. For example, a 480x700 room gives a
        // 480x480 image.
        View room = (View) activity.rootFrameLayout.getParent();
        Bitmap square = activity.originalBitmap;
        assertEquals(square.getWidth(), square.getHeight(), 2);
        assertEquals(Math.min(room.getWidth(), room.getHeight()), square.getWidth(), 2);
    }

    @Test
    public void cropDoneKeepsTheCommittedAdjust() {
        EditorActivity activity = launch();
        activity.onToolSelected(EditorMode.ADJUST);
        // The same scroll used in the adjust tests; done commits it before the crop starts.
        new DegreeScrollListener(25, activity).onScroll(25);
        activity.doneButton.performClick();
        activity.onToolSelected(EditorMode.CROP);
        Bitmap before = activity.originalBitmap;

        activity.doneButton.performClick();
        waitFor(() -> activity.originalBitmap != before);

        // After the crop reload, the shown pixel must still be greener than the reloaded original,
        // so the committed adjust is applied again to the cropped photo.
        int original = activity.originalBitmap.getPixel(10, 10);
        assertTrue(Color.green(shown(activity).getPixel(10, 10)) > Color.green(original));
    }

    @Test
    public void offlineWithoutACachedFrameListShowsTheNotice() {
        EditorActivity activity = launch();
        // The layout is hidden first, so the test can see the failure callback make it visible.
        activity.loadingLayout.setVisibility(View.GONE);

        // The callback receives a null call and an IOException, the pair a failed request
        // delivers.
        new OfflineDataCallback(activity, 0).onFailure(null, new IOException("offline"));

        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
    }

    @Test
    public void offlineWithACachedFrameListShowsTheCachedFrames() throws IOException {
        File folder = new File(context.getFilesDir(), "Frame");
        folder.mkdirs();
        // A cached files/Frame/data.json with two entries.
        Files.write(new File(folder, "data.json").toPath(),
                "[{\"image_name\":\"thumb_1.png\",\"image_url\":\"http://localhost:1/thumb_1.png\"},{\"image_name\":\"thumb_2.png\",\"image_url\":\"http://localhost:1/thumb_2.png\"}]"
                        .getBytes(StandardCharsets.UTF_8));
        // The frame request to the unreachable server fails, and the cached list is read instead.
        EditorActivity activity = launch();
        // The wait needs the list's adapter to be the static frameAdapter holding this activity's
        // frameItems. That way an adapter left by another launch cannot satisfy it.
        waitFor(() -> activity.frameRecyclerView.getAdapter() != null
                && activity.frameRecyclerView.getAdapter() == EditorActivity.frameAdapter
                && EditorActivity.frameAdapter.items == activity.frameItems);

        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        assertEquals(2, activity.frameItems.size());
        // The list keeps two entries: slot 0 is null, and slot 1 is the second cached entry as an
        // ApiModel.
        assertNull(activity.frameItems.get(0));
        assertEquals("thumb_2.png", ((ApiModel) activity.frameItems.get(1)).getImageName());
    }

    /** Opens the frame tool once its list has an adapter, lays the list out and taps its first server frame. */
    public static void tapFirstServerFrame(EditorActivity activity) {
        waitFor(() -> activity.frameRecyclerView.getAdapter() != null);
        activity.onToolSelected(EditorMode.FRAME);
        RecyclerView frames = activity.frameRecyclerView;
        // Measuring and laying out at 600x150 by hand creates view holders without a window.
        // Position 1 is the first server frame because position 0 is the null slot.
        frames.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        frames.layout(0, 0, 600, 150);
        frames.findViewHolderForAdapterPosition(1).itemView.performClick();
    }

    @Test
    public void aTappedFrameIsFetchedAndItsPiecesFrameThePhoto() {
        // A different base URL is set before launch, so the frame list and the downloads use it.
        ContentApiClient.baseUrl = "https://www.cdn.example/ARM/";
        EditorActivity activity = launch();
        tapFirstServerFrame(activity);
        ImageView[] slots = {activity.frameImage1, activity.frameImage2, activity.frameImage3, activity.frameImage4};
        waitFor(() -> Arrays.stream(slots).allMatch(slot -> slot.getDrawable() instanceof BitmapDrawable));

        // Frame f1 arrives as four pieces saved under files/Frame/f1_img, one per slot.
        assertEquals(4, new File(activity.getFilesDir(), "Frame/f1_img").list().length);
        for (ImageView slot : slots) {
            // Each slot shows the same solid colour at (5,5).
            assertEquals(Color.rgb(198, 40, 40), ((BitmapDrawable) slot.getDrawable()).getBitmap().getPixel(5, 5));
        }
    }

    @Test
    public void aLookupFilterNameTurnsThePhotoGrey() {
        EditorActivity activity = launch();
        // The second entry of the first filter category is renamed "BW" before it is applied.
        SubCategory sub = ((Filter) ImageUtils.filters.get(0)).getSubList().get(1);
        sub.setFilterNameFull("BW");

        activity.applyFilter(sub, 1);

        int pixel = shown(activity).getPixel(10, 10);
        // A grey result means red, green and blue at (10,10) are within 2 of each other.
        assertEquals(Color.red(pixel), Color.green(pixel), 2);
        assertEquals(Color.green(pixel), Color.blue(pixel), 2);
        // The shown bitmap is previewBitmap, and filterSelectedIndex follows the index passed in.
        assertSame(shown(activity), activity.previewBitmap);
        assertEquals(1, activity.filterSelectedIndex);
    }

    @Test
    public void eachShippedFilterTileChangesThePhotoAndTheFirstTileGivesItBack() {
        EditorActivity activity = launch();
        activity.onToolSelected(EditorMode.FILTER);
        RecyclerView list = activity.filterViewRecyclerView;
        // The list is 2000 pixels wide, so tiles 0 to 2 all get holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        int plain = activity.outputBitmap.getPixel(10, 10);

        String[] shipped = {"Fresh", "Valencia"};
        for (int i = 0; i < shipped.length; i++) {
            // Adapter items 1 and 2 must be the shipped Fresh and Valencia filters. Each must
            // change pixel (10,10) from its unfiltered value.
            assertEquals(shipped[i], ((SubCategory) activity.filterResourceAdapter.items.get(i + 1)).getFilterNameFull());
            list.findViewHolderForAdapterPosition(i + 1).itemView.performClick();
            assertNotEquals(shipped[i], plain, shown(activity).getPixel(10, 10));
        }
        // Tile 0 must give back the unfiltered pixel exactly.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(plain, shown(activity).getPixel(10, 10));
    }

    @Test
    public void textToolShowsTheTextDialog() {
        EditorActivity activity = launch();

        activity.onToolSelected(EditorMode.TEXT);
        // The text dialog is a fragment tagged "e"; idling lets its transaction run before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("e"));
        assertEquals(View.VISIBLE, activity.addTextLayout.getVisibility());
        assertEquals(EditorMode.TEXT, activity.currentTool);
    }

    /** Adds a text sticker with the style and double-taps it, which reopens the text dialog. */
    private static TextSticker addAndDoubleTap(EditorActivity activity, TextStyle style) {
        TextSticker sticker = new TextSticker(activity);
        sticker.applyStyle(style);
        activity.stickerView.addSticker(sticker);
        PointF centre = new PointF();
        // getCenter writes the sticker's centre into centre, using the two arrays as scratch
        // space.
        sticker.getCenter(centre, new float[2], new float[2]);
        // Two down/up pairs at the same spot in quick succession count as a double tap on the
        // sticker.
        for (int tap = 0; tap < 2; tap++) {
            long now = SystemClock.uptimeMillis();
            activity.stickerView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, centre.x, centre.y, 0));
            activity.stickerView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, centre.x, centre.y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        return sticker;
    }

    @Test
    public void doubleTappingATextReopensTheDialogAndTheEditReplacesIt() {
        EditorActivity activity = launch();
        TextStyle style = TextStyle.createDefault();
        style.text = "Hello";
        style.widthPx = 100;
        style.heightPx = 40;
        TextSticker sticker = addAndDoubleTap(activity, style);

        TextEditDialog dialog = (TextEditDialog) activity.getSupportFragmentManager().findFragmentByTag("e");
        // The reopened dialog edits the very style object it was given.
        assertSame(style, dialog.style);
        dialog.editText.setText("Bye");
        dialog.doneButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Done replaces the sticker with a new TextSticker instead of changing the old one. The
        // count stays 1, but textSticker is a different object holding the new text.
        assertEquals(1, activity.stickerView.getStickerCount());
        assertNotSame(sticker, activity.textSticker);
        assertEquals("Bye", activity.textSticker.textStyle.text);
    }

    @Test
    public void clearingAReopenedTextAndPressingDoneKeepsItsStyleText() {
        EditorActivity activity = launch();
        TextStyle style = TextStyle.createDefault();
        style.text = "Hello";
        style.widthPx = 100;
        style.heightPx = 40;
        addAndDoubleTap(activity, style);
        TextEditDialog dialog = (TextEditDialog) activity.getSupportFragmentManager().findFragmentByTag("e");

        dialog.editText.setText("");
        dialog.doneButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // An empty edit must not overwrite the style, so its text stays "Hello".
        assertEquals("Hello", style.text);
    }

    @Test
    public void centreAlignmentIsStoredAndPushedToTheTextSticker() {
        EditorActivity activity = launch();
        activity.textSticker = new TextSticker(activity);

        new TextCenterAlignClickListener(activity).onClick(activity.alignCenterIcon);

        // The click sets alignment to 4 and gives the sticker the same style object as
        // currentTextStyle, so later style edits reach it too.
        assertEquals(4, activity.currentTextStyle.alignment);
        assertSame(activity.currentTextStyle, activity.textSticker.textStyle);
    }

    @Test
    public void textSlidersActOnlyAfterTheUserTouchesOne() {
        EditorActivity activity = launch();
        activity.textSticker = new TextSticker(activity);
        TextSeekBarListener border = new TextSeekBarListener(activity, 1);
        int before = activity.currentTextStyle.strokeWidth;

        // With sliderTracking false, a progress change is ignored even though it arrives.
        activity.sliderTracking = false;
        border.onProgressChanged(activity.borderSeekBar, before + 7, false);
        assertEquals(before, activity.currentTextStyle.strokeWidth);

        // onStartTrackingTouch turns tracking on, and then the stroke width and its label follow
        // the progress. For example, a width w goes to w+7 and the label reads w+7.
        border.onStartTrackingTouch(activity.borderSeekBar);
        border.onProgressChanged(activity.borderSeekBar, before + 7, true);
        assertEquals(before + 7, activity.currentTextStyle.strokeWidth);
        assertEquals(String.valueOf(before + 7), activity.borderValue.getText().toString());
    }

    @Test
    public void pickingATextColourColoursTheStyle() {
        EditorActivity activity = launch();
        activity.textSticker = new TextSticker(activity);
        // The colour list is laid out by hand so tile 2 has a holder.
        activity.colorRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        activity.colorRecyclerView.layout(0, 0, 600, 100);

        activity.colorRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();

        // Tapping tile 2 sets textColor to entry 2 of the TextColor presets and sets styleIndex to
        // 2.
        assertEquals((int) ImageUtils.getPresetColors("TextColor").get(2), activity.currentTextStyle.textColor);
        assertEquals(2, activity.currentTextStyle.styleIndex);
    }

    @Test
    public void theNoShadowColourClearsTheShadow() {
        EditorActivity activity = launch();
        activity.textSticker = new TextSticker(activity);
        activity.currentTextStyle.shadowDx = 4;
        // Index 0 of this colour list is the no-shadow entry. Selecting it zeroes shadowColor and
        // shadowDx and puts the angle slider at 15.
        ArrayList<Integer> colors = new ArrayList<>(Arrays.asList(1, Color.RED));

        new ShadowItemListener(activity, colors, 1).onItemSelected(0);

        assertEquals(0, activity.currentTextStyle.shadowColor);
        assertEquals(0, activity.currentTextStyle.shadowDx);
        assertEquals(15, activity.angleSeekBar.getProgress());
    }

    @Test
    public void adjustCancelPutsTheCommittedLevelBack() {
        EditorActivity activity = launch();
        activity.onToolSelected(EditorMode.ADJUST);
        int before = shown(activity).getPixel(10, 10);

        new DegreeScrollListener(25, activity).onScroll(25);
        // The scroll sets the first adjust value to 0.5 and raises the green of the shown pixel.
        assertEquals(0.5f, activity.toolbarController.adjustValues.get(0).value, 0.001f);
        assertTrue(Color.green(shown(activity).getPixel(10, 10)) > Color.green(before));

        // Exit puts the value back to 0, sets the wheel's degree to 0 and closes the tool.
        activity.exitButton.performClick();

        assertEquals(0f, activity.toolbarController.adjustValues.get(0).value, 0.001f);
        assertEquals(0, activity.degreeSeekBar.currentDegree);
        assertEquals(EditorMode.NONE, activity.currentTool);
    }

    @Test
    public void adjustDoneCommitsTheLevel() {
        EditorActivity activity = launch();
        activity.onToolSelected(EditorMode.ADJUST);
        new DegreeScrollListener(25, activity).onScroll(25);

        activity.doneButton.performClick();

        // Done copies the level into the static ImageDialogUtils.adjustLevels; the crop test
        // depends on this committed value.
        assertEquals(0.5f, ((AdjustLevel) ImageDialogUtils.adjustLevels.get(0)).value, 0.001f);
        assertEquals(EditorMode.NONE, activity.currentTool);
    }

    @Test
    public void pixelateFillsEachFiftyPixelBlockWithOneColour() {
        EditorActivity activity = launch();

        activity.showMosaicMode(new MosaicItem(R.drawable.thumb_blur, 0, 2), 2);

        Bitmap processed = activity.processedBitmap;
        // The processed bitmap is filled in 50-pixel blocks. (0,0) and (49,49) share a block and
        // so a colour, while (50,0) starts the next block, which differs on the colour ramp.
        assertEquals(processed.getPixel(0, 0), processed.getPixel(49, 49));
        assertNotEquals(processed.getPixel(0, 0), processed.getPixel(50, 0));
        assertEquals(View.VISIBLE, activity.mosaicView.getVisibility());
        assertEquals(2, activity.mosaicIndex);
    }

    @Test
    public void mosaicSaveWithoutStrokesGivesBackTheOriginal() {
        EditorActivity activity = launch();
        activity.onToolSelected(EditorMode.MOSAIC);
        activity.showMosaicMode(new MosaicItem(R.drawable.thumb_blur, 0, 2), 2);

        activity.findViewById(R.id.imgSaveMosaic).performClick();

        // With no stroke drawn, saving the mosaic leaves outputBitmap as the same object as
        // originalBitmap.
        assertSame(activity.originalBitmap, activity.outputBitmap);
        assertEquals(View.GONE, activity.mosaicLayout.getVisibility());
        assertEquals(EditorMode.NONE, activity.currentTool);
    }

    @Test
    public void doneAfterAMosaicStrokeKeepsTheMosaic() {
        EditorActivity activity = launch();
        activity.onToolSelected(EditorMode.MOSAIC);
        activity.showMosaicMode((MosaicItem) activity.mosaicListAdapter.items.get(2), 2);
        // Idling lets mosaicView size itself before a down at (5,5) and an up at (40,40) paint a
        // stroke.
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        activity.mosaicView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        activity.mosaicView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 40f, 40f, 0));

        activity.doneButton.performClick();

        // Done then brings adLoadCount to 2 and produces a new outputBitmap.
        assertEquals(2, ImageDialogUtils.adLoadCount);
        assertNotSame(activity.originalBitmap, activity.outputBitmap);
    }

    @Test
    public void doneWithABlurShapeKeepsTheBlur() {
        EditorActivity activity = launch();
        activity.onToolSelected(EditorMode.BLUR);
        // Blur item 1 is applied through its shapes, then idled so the blur is in place before
        // done.
        activity.onBlurSelected(((BlurItem) activity.blurAdapter.items.get(1)).shapes, 1);
        shadowOf(Looper.getMainLooper()).idle();

        activity.doneButton.performClick();

        // Done raises adShowCount to 1 and produces a new outputBitmap.
        assertEquals(1, ImageDialogUtils.adShowCount);
        assertNotSame(activity.originalBitmap, activity.outputBitmap);
    }

    @Test
    public void blurStrengthReblursTheSplashLayer() {
        EditorActivity activity = launch();

        // The task runs with strength 2. When splashView receives its source, the stored
        // blurStrength is 2 and the source has outputBitmap's width.
        new BlurBitmapTask(activity, 2f).execute();
        waitFor(() -> activity.splashView.sourceBitmap != null);

        assertEquals(2f, activity.blurStrength, 0f);
        assertEquals(activity.outputBitmap.getWidth(), activity.splashView.sourceBitmap.getWidth());
    }

    @Test
    public void theNoneAtmosphereClearsTheOverlay() {
        EditorActivity activity = launch();
        // An empty atmosphereItems list followed by setupStickerList(true) builds a list whose
        // tile 0 is the none entry.
        activity.atmosphereItems = new ArrayList<>();
        activity.setupStickerList(true);
        activity.frontImage.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        activity.atmosphereRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        activity.atmosphereRecyclerView.layout(0, 0, 600, 150);
        activity.atmosphereRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Tapping the none tile leaves frontImage holding a BitmapDrawable with no bitmap, and
        // resets the selected index to 0.
        assertNull(((BitmapDrawable) activity.frontImage.getDrawable()).getBitmap());
        assertEquals(0, activity.atmosphereSelectedIndex);
    }

    @Test
    public void aTappedAtmosphereIsFetchedSavedAndLaidOverThePhoto() {
        ContentApiClient.baseUrl = "https://www.cdn.example/ARM/";
        EditorActivity activity = launch();
        waitFor(() -> activity.atmosphereRecyclerView.getAdapter() != null);
        activity.onToolSelected(EditorMode.ATMOSPHERE);
        activity.atmosphereRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        activity.atmosphereRecyclerView.layout(0, 0, 600, 150);

        // The tap starts DataDownloader, and the test runs the recorded service itself.
        activity.atmosphereRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Robolectric.buildService(DataDownloader.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> activity.frontImage.getDrawable() instanceof BitmapDrawable);

        // The image is saved as files/Atmosphere/a1_img.png and shown on frontImage.
        assertTrue(new File(activity.getFilesDir(), "Atmosphere/a1_img.png").exists());
        assertEquals(Color.rgb(255, 235, 59), ((BitmapDrawable) activity.frontImage.getDrawable()).getBitmap().getPixel(10, 10));
    }

    @Test
    public void tappingAStickerPutsItOnTheCanvasAndShowsItsOpacity() throws IOException {
        EditorActivity activity = launch();
        activity.onToolSelected(EditorMode.STICKER);
        File sticker = new File(context.getCacheDir(), "sticker.png");
        try (FileOutputStream out = new FileOutputStream(sticker)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A standalone 400x400 grid with a MultiTypeAdapter over one sticker path, with the
        // activity as its callback.
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new LinearLayoutManager(activity));
        grid.setAdapter(new MultiTypeAdapter(activity, new ArrayList<>(Arrays.asList(sticker.getPath())), 400, activity));
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 400, 400);

        // The tap adds the sticker, hides the sticker list and shows the opacity layout.
        grid.getChildAt(0).performClick();

        assertEquals(1, activity.stickerView.getStickers().size());
        assertEquals(View.GONE, activity.llWrapStickerList.getVisibility());
        assertEquals(View.VISIBLE, activity.stickerProgressLayout.getVisibility());
    }

    @Test
    public void addNewStickerBringsTheStickerListBack() {
        EditorActivity activity = launch();
        activity.llWrapStickerList.setVisibility(View.GONE);
        activity.stickerProgressLayout.setVisibility(View.VISIBLE);

        // The reverse swap: the list returns and the opacity layout hides.
        new ShowPanelClickListener(activity).onClick(activity.addStickerLayout);

        assertEquals(View.VISIBLE, activity.llWrapStickerList.getVisibility());
        assertEquals(View.GONE, activity.stickerProgressLayout.getVisibility());
    }

    @Test
    public void magicBrushPicksTheFirstStampSet() {
        EditorActivity activity = launch();
        activity.onToolSelected(EditorMode.MAGIC_BRUSH);

        activity.findViewById(R.id.tvMagicBrush).performClick();

        // The click sets drawMode to 3, turns brush drawing on, shows the stamp list and hides the
        // colour list.
        assertEquals(3, activity.brushDrawingView.drawMode);
        assertTrue(activity.brushDrawingView.getBrushDrawingMode());
        assertEquals(View.VISIBLE, activity.magicBrushRecyclerView.getVisibility());
        assertEquals(View.GONE, activity.brushColorRecyclerView.getVisibility());
    }

    @Test
    public void aBrushStrokeOnThePhotoIsDrawn() {
        EditorActivity activity = launch();
        activity.onToolSelected(EditorMode.MAGIC_BRUSH);
        // Idling lays out rootFrameLayout, so its width and height are non-zero before the centre
        // is taken.
        shadowOf(Looper.getMainLooper()).idle();
        float x = activity.rootFrameLayout.getWidth() / 2f;
        float y = activity.rootFrameLayout.getHeight() / 2f;

        long now = SystemClock.uptimeMillis();
        activity.rootFrameLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.rootFrameLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + 10, y + 5, 0));
        activity.rootFrameLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + 20, y + 10, 0));

        // One down, move and up from the centre makes exactly one path.
        assertEquals(1, activity.brushDrawingView.getSizeOfPaths());
    }

    /**
     * Draws the same stroke as above, moved down by dy from the centre.
     */
    private static void brushStroke(EditorActivity activity, float dy) {
        float x = activity.rootFrameLayout.getWidth() / 2f;
        float y = activity.rootFrameLayout.getHeight() / 2f + dy;
        long now = SystemClock.uptimeMillis();
        activity.rootFrameLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.rootFrameLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + 10, y + 5, 0));
        activity.rootFrameLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + 20, y + 10, 0));
    }

    @Test
    public void cancellingAGlowStrokeKeepsTheEarlierStrokeUndoable() {
        EditorActivity activity = launch();
        activity.onToolSelected(EditorMode.MAGIC_BRUSH);
        shadowOf(Looper.getMainLooper()).idle();
        brushStroke(activity, 0);
        activity.doneButton.performClick();
        activity.onToolSelected(EditorMode.MAGIC_BRUSH);
        activity.findViewById(R.id.tvBrushBlur).performClick();
        brushStroke(activity, 20);
        // Worked count: the committed first stroke gives 1 path, and a stroke after tvBrushBlur
        // brings the count to 3, so this stroke adds two paths.
        assertEquals(3, activity.brushDrawingView.getSizeOfPaths());

        activity.onBackPressed();
        // Back drops the uncommitted pair, leaving 1. One undo then removes the committed first
        // stroke, leaving 0.
        assertEquals(1, activity.brushDrawingView.getSizeOfPaths());
        activity.onToolSelected(EditorMode.MAGIC_BRUSH);
        activity.findViewById(R.id.undo).performClick();

        assertEquals(0, activity.brushDrawingView.getSizeOfPaths());
    }

    @Test
    public void theFirstEraseTapTurnsTheBrushIntoAnEraser() {
        EditorActivity activity = launch();
        activity.onToolSelected(EditorMode.MAGIC_BRUSH);

        activity.findViewById(R.id.erase).performClick();

        // The first erase tap sets drawMode to 4 and the brush paint's blend mode to CLEAR, which
        // wipes pixels where it paints.
        assertEquals(4, activity.brushDrawingView.drawMode);
        assertEquals(BlendMode.CLEAR, activity.brushDrawingView.brushPaint.getBlendMode());
    }

    @Test
    public void saveWritesTheImageAndOpensTheShareScreen() {
        // Storage is mounted so the save can write its file. The Share intent's "image" extra must
        // name a file that exists.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EditorActivity activity = launch();

        activity.findViewById(R.id.save).performClick();
        // The save finishes after the click returns, so the test waits for the started activity.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(new File(share.getStringExtra("image")).exists());
    }

    @Test
    public void theListsAreRefetchedOnceWhenTheNetworkReturns() {
        EditorActivity activity = launch();
        // The static flags are set by hand, and onInternetService must flip both of them.
        EditorActivity.waitingForInternet = true;
        EditorActivity.internetRestored = false;

        activity.onInternetService();

        assertFalse(EditorActivity.waitingForInternet);
        assertTrue(EditorActivity.internetRestored);
    }

    @Test
    public void aTappedFontIsTheTextsFontAndOfflineNoFontIsRequested() {
        FontProviderHost.install();
        EditorActivity activity = launch();
        activity.onToolSelected(EditorMode.TEXT);
        shadowOf(Looper.getMainLooper()).idle();
        TextEditDialog dialog = (TextEditDialog) activity.getSupportFragmentManager().findFragmentByTag("e");
        // Text is added through the dialog first, so there is a textSticker to receive the font.
        dialog.editText.setText("Hello 123");
        dialog.doneButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tab 0 of the text tool is the font tab whose list is laid out next.
        activity.textToolAdapter.selectTab(0);
        RecyclerView fonts = activity.fontRecyclerView;
        fonts.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        fonts.layout(0, 0, 600, 600);
        ConnectivityManager network = context.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();

        // With no active network, a font tap shows the check_internet toast and leaves
        // fontAdapter.handler null.
        shadowOf(network).setActiveNetworkInfo(null);
        fonts.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(context.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast());
        assertNull(activity.fontAdapter.handler);

        // With the network back, the same tap sets selectedFontIndex to "2".
        shadowOf(network).setActiveNetworkInfo(online);
        fonts.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> activity.fontAdapter.selectedFontIndex.equals("2"));
        // 100 ms of looper time plus a relayout let the typeface reach the sticker and the tile's
        // border show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        fonts.layout(0, 0, 600, 600);

        // The sticker's typeface must differ from the app's default.
        assertNotSame(MyApplication.fontTypeface, activity.textSticker.fillPaint.getTypeface());
        assertEquals(View.VISIBLE, ((FontViewHolder) fonts.findViewHolderForAdapterPosition(2)).borderImage.getVisibility());
    }

    @Test
    public void stickerPacksFillThePagerAndTheTabStrip() throws IOException {
        // Two packs are written, each holding one image under files/Sticker/<pack>.
        for (String pack : new String[]{"pack1", "pack2"}) {
            File folder = new File(context.getFilesDir(), "Sticker/" + pack);
            folder.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(folder, "a.png"))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Clearing the static caches makes BackgroundTask, run with argument 4, read the packs
        // from disk.
        ImageUtils.cachedItems.clear();
        ImageDialogUtils.downloadList.clear();
        EditorActivity activity = launch();

        new BackgroundTask(activity, 4).execute();
        waitFor(() -> activity.viewPager.getAdapter() != null);

        // The pager and the tab strip both get one entry per pack.
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        assertEquals(2, activity.tabLayout.getAdapter().getItemCount());
        activity.viewPager.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        activity.viewPager.layout(0, 0, 400, 400);
        RecyclerView firstPage = (RecyclerView) activity.viewPager.getChildAt(0);
        // The first page, once laid out, lists its pack's single sticker.
        assertEquals(1, firstPage.getAdapter().getItemCount());
    }
}
