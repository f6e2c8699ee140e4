/*
 * Robolectric tests for the effect screen, which lays a cut-out bitmap over chosen backgrounds and
 * front images. setUp injects a red 60x40 cut-out through the static defaultBitmap, clears the
 * static categories, adapter and waitingForInternet flag, and swaps ContentApiClient.baseUrl,
 * which tearDown restores. These statics outlive any one activity, so every test must start with
 * them reset. Most tests launch with no active network and check the offline tile list, the
 * sticker delete icon, the back dialog, picking a background, colouring and saving. The last test
 * launches online, runs the DataDownloader service by hand and checks the downloaded back and
 * front images.
 */
package com.bramerel.cut.erase.background.activity.cutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bramerel.cut.erase.background.Model.Category;
import com.bramerel.cut.erase.background.Model.Resource;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.activity.ColorActivity;
import com.bramerel.cut.erase.background.activity.ShareActivity;
import com.bramerel.cut.erase.background.mediaSelection.MediaSelectionActivity;
import com.bramerel.cut.erase.background.service.DataDownloader;
import com.bramerel.cut.erase.background.stickerr.StickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import api.ContentApiClient;
import app.cutout.ui.ResourceViewHolder;
import app.sticker.DrawableSticker;

import media.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class EffectActivityTest {
    /**
     * Holds the base URL found at setUp, so tearDown can put it back for later test classes.
     */
    private String baseUrl;

    @Before
    public void setUp() {
        Bitmap cutOut = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        cutOut.eraseColor(Color.RED);
        EffectActivity.defaultBitmap = cutOut;
        // Without these resets, a later launch could see categories left by an earlier test, and
        // the wait on resourceAdapter would pass at once on a stale adapter.
        EffectActivity.categories.clear();
        EffectActivity.resourceAdapter = null;
        EffectActivity.waitingForInternet = false;
        baseUrl = ContentApiClient.baseUrl;
        // Replaced for every test; the online test overrides it again before its launch.
        ContentApiClient.baseUrl = "http://127.0.0.1:9/";
    }

    @After
    public void tearDown() {
        ContentApiClient.baseUrl = baseUrl;
        EffectActivity.defaultBitmap = null;
        EffectActivity.categories.clear();
        // A launch registers this static listener (the colour test calls it without setting it),
        // so it is cleared to keep it from reaching a finished activity.
        ColorActivity.colorChangeListener = null;
    }

    /**
     * Same polling helper as in the picker tests: it idles the main looper, sleeps 20 ms between
     * checks and fails after 20 seconds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static EffectActivity launchOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info before setup makes the launch see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        return Robolectric.buildActivity(EffectActivity.class).setup().get();
    }

    @Test
    public void offlineTheSavedEffectsAreListedWithTheGalleryAndColourTiles() throws Exception {
        EffectActivity activity = launchOffline();
        // resourceAdapter is static and nulled in setUp, so a non-null value means this launch has
        // built its list.
        waitFor(() -> EffectActivity.resourceAdapter != null);

        // Offline, the categories are FAVORITES then REFRESH. Favourites holds two resources, the
        // gallery and colour tiles, and adapter item 0 is the Gallery tile.
        Category favourites = (Category) EffectActivity.categories.get(0);
        assertEquals("FAVORITES", favourites.getCategory());
        assertEquals("REFRESH", ((Category) EffectActivity.categories.get(1)).getCategory());
        assertEquals(2, favourites.getResource().size());
        assertEquals("Gallery", ((Resource) EffectActivity.resourceAdapter.items.get(0)).getThumb());
        // The launch also leaves waitingForInternet set, and the sticker view holds exactly one
        // sticker, the cut-out from defaultBitmap.
        assertTrue(EffectActivity.waitingForInternet);
        assertEquals(1, activity.stickerView.getStickerCount());
    }

    @Test
    public void offlineASavedEffectShowsItsThumbnail() throws Exception {
        // A thumb file and a back file sharing the prefix e1 are written to files/Cutout. Both
        // hold the same solid blue image, so the tile's colour is easy to check.
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Cutout");
        saved.mkdirs();
        Bitmap thumb = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        thumb.eraseColor(Color.BLUE);
        for (String name : new String[]{"e1_thumb.png", "e1_back.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(saved, name))) {
                thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        EffectActivity activity = launchOffline();
        // The saved effect is expected at position 2, after the gallery tile at 0 and the colour
        // tile at 1.
        waitFor(() -> activity.resourceRecycler.findViewHolderForAdapterPosition(2) != null);

        ImageView tile = ((ResourceViewHolder) activity.resourceRecycler.findViewHolderForAdapterPosition(2)).bgImage;
        // The holder binds before its image is decoded, so a second wait is needed for the
        // drawable itself.
        waitFor(() -> tile.getDrawable() instanceof BitmapDrawable);

        // (4,4) is the centre pixel of the 8x8 image.
        assertEquals(Color.BLUE, ((BitmapDrawable) tile.getDrawable()).getBitmap().getPixel(4, 4));
    }

    @Test
    public void aSecondVisitOfflineListsTheEffectsAgain() throws Exception {
        launchOffline();
        waitFor(() -> EffectActivity.resourceAdapter != null);

        // The second launch finds the statics already filled by the first one.
        EffectActivity second = launchOffline();
        waitFor(() -> second.resourceRecycler.getAdapter() != null);

        assertEquals("FAVORITES", ((Category) EffectActivity.categories.get(0)).getCategory());
        // It must rebuild the list rather than append to the static categories, so there are still
        // exactly two categories with FAVORITES first.
        assertEquals(2, EffectActivity.categories.size());
    }

    @Test
    public void theDeleteIconRemovesTheCutOut() {
        EffectActivity activity = launchOffline();
        StickerView view = activity.stickerView;
        // The view is measured, laid out and drawn at 400x400 by hand, so that the delete icon has
        // a position to be touched at.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        view.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        DrawableSticker delete = view.icons.get(0);

        long now = SystemClock.uptimeMillis();
        // A down and an up at the icon's touch point with the same timestamp count as a tap on it.
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, delete.touchX, delete.touchY, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, delete.touchX, delete.touchY, 0));

        assertEquals(0, view.getStickerCount());
    }

    @Test
    public void aColourPickedOnTheColourScreenPaintsTheBackground() {
        EffectActivity activity = launchOffline();

        // The listener was registered by the launch, so the colour callback is driven directly
        // instead of opening ColorActivity.
        ColorActivity.colorChangeListener.onColorChanged(Color.BLUE);

        // After a colour is picked, loadState is 2 and the container's background is a
        // ColorDrawable of exactly that colour.
        assertEquals(2, activity.loadState);
        assertEquals(Color.BLUE, ((ColorDrawable) activity.stickerContainer.getBackground()).getColor());
    }

    @Test
    public void backAsksBeforeLeaving() {
        EffectActivity activity = launchOffline();

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The click is posted, so the looper is idled before checking that the activity is
        // finishing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void theGalleryTilesOpenThePhotoPickerAndTheColourScreen() throws Exception {
        EffectActivity activity = launchOffline();
        // Waiting for position 1 ensures both the gallery tile and the colour tile have holders
        // before either is clicked.
        waitFor(() -> activity.resourceRecycler.findViewHolderForAdapterPosition(1) != null);

        activity.resourceRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult photos = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaSelectionActivity.class.getName(), photos.intent.getComponent().getClassName());
        // The gallery tile starts MediaSelectionActivity with request code 105.
        assertEquals(105, photos.requestCode);

        activity.resourceRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult colours = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ColorActivity.class.getName(), colours.intent.getComponent().getClassName());
        // The colour tile uses the activity's own requestCode field, not a constant.
        assertEquals(activity.requestCode, colours.requestCode);
    }

    @Test
    public void aPickedGalleryPhotoBecomesTheBlurredBackground() throws Exception {
        EffectActivity activity = launchOffline();
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        File file = new File(activity.getCacheDir(), "background.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The MediaItem's path fields point at the 40x30 green PNG just written to the cache dir.
        MediaItem item = new MediaItem(1, file.getPath(), file.getPath(), "background.png", "Pictures", 0,
                1, "image/png", 40, 30, file.length(), 1, 0);
        ArrayList<MediaItem> picked = new ArrayList<>();
        picked.add(item);

        waitFor(() -> activity.resourceRecycler.findViewHolderForAdapterPosition(0) != null);
        activity.resourceRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric's receiveResult finds the request code by matching this started intent. That
        // is why the intent is taken from the gallery tile's real start instead of being built
        // here.
        Intent pickPhoto = shadowOf(activity).getNextStartedActivityForResult().intent;

        // The picked list travels in the "data" extra of the result intent.
        shadowOf(activity).receiveResult(pickPhoto, Activity.RESULT_OK, new Intent().putExtra("data", picked));
        // The background decode runs asynchronously; the wait ends when loadState reaches 1.
        waitFor(() -> activity.loadState == 1);

        // The blur view then shows the 40-pixel-wide photo, and the static back effect view is
        // hidden.
        assertEquals(View.VISIBLE, activity.blurImageView.getVisibility());
        assertEquals(View.GONE, EffectActivity.backEffectView.getVisibility());
        assertEquals(40, ((BitmapDrawable) activity.blurImageView.getDrawable()).getBitmap().getWidth());
    }
    @Test
    public void saveStoresTheCompositionAndOpensTheShareScreen() throws Exception {
        // Storage is mounted so the save can write its file. The Share intent's "image" extra must
        // then name a file that exists.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EffectActivity activity = launchOffline();

        activity.findViewById(R.id.imgSave).performClick();
        // The save finishes after the click returns, so the test waits for a started activity
        // instead of checking at once.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(new File(share.getStringExtra("image")).exists());
    }

    @Test
    public void aSaveThatCannotWriteOpensNoShareScreen() throws Exception {
        EffectActivity activity = launchOffline();

        // External storage is not mounted.
        activity.findViewById(R.id.imgSave).performClick();
        // With no activity started, the end of a failed save is detected by previewContainer's
        // drawing cache being switched off again.
        waitFor(() -> !activity.previewContainer.isDrawingCacheEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Mounted, but a file stands where the app's folder goes.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A plain file is created at DCIM/<app_name>, so a folder of that name cannot be made and
        // the write fails even though storage is mounted. The file is deleted at the end.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                activity.getString(R.string.app_name));
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        activity.findViewById(R.id.imgSave).performClick();
        waitFor(() -> !activity.previewContainer.isDrawingCacheEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(folder.delete());
    }

    @Test
    public void aServerEffectTappedOnlineIsDownloadedAndShownBehindAndInFrontOfTheCutOut() throws Exception {
        // This test builds the activity directly, not through launchOffline. The network is
        // therefore left as Robolectric reports it, and the base URL is changed before the build.
        ContentApiClient.baseUrl = "https://www.cdn.example/ARM/";
        EffectActivity activity = Robolectric.buildActivity(EffectActivity.class).setup().get();
        waitFor(() -> activity.resourceRecycler.findViewHolderForAdapterPosition(2) != null);

        activity.resourceRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Robolectric only records started services, so the test builds DataDownloader from the
        // recorded intent and calls startCommand itself.
        Robolectric.buildService(DataDownloader.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> EffectActivity.backEffectView.getDrawable() instanceof BitmapDrawable
                && EffectActivity.frontEffectView.getDrawable() instanceof BitmapDrawable);

        // All three images of effect n1 (back, front and thumb) must be saved under files/Cutout.
        for (String name : new String[]{"n1_back.png", "n1_front.png", "n1_thumb.png"}) {
            assertTrue(name, new File(activity.getFilesDir(), "Cutout/" + name).isFile());
        }
        Bitmap back = ((BitmapDrawable) EffectActivity.backEffectView.getDrawable()).getBitmap();
        Bitmap front = ((BitmapDrawable) EffectActivity.frontEffectView.getDrawable()).getBitmap();
        // The back image has a fixed solid colour at (4,4). The front image is transparent there
        // but has a white pixel somewhere down column 4.
        assertEquals(Color.rgb(102, 187, 106), back.getPixel(4, 4));
        assertEquals(Color.TRANSPARENT, front.getPixel(4, 4));
        assertTrue(IntStream.range(0, front.getHeight()).anyMatch(y -> front.getPixel(4, y) == Color.WHITE));
    }
}
