/*
 * Robolectric tests that drive MainActivity through its start-up, home tiles, drawer menu, back
 * presses and result callbacks. They check the activities it starts, the toasts and dialogs it
 * shows, and what it writes to shared preferences. Each test builds a fresh activity with
 * launch(). Work that finishes on other threads is awaited with waitFor, which alternates looper
 * idling with real sleeps. One test also starts EditorActivity to check that the sticker packs
 * copied at MainActivity's first start reach the editor's sticker pager.
 */
package com.bramerel.cut.erase.background.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.absapps.lib.utils.DWIConst;
import com.bramerel.cut.erase.background.Model.StickerData;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.activity.editor.EditorActivity;
import com.bramerel.cut.erase.background.mediaSelection.MediaSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import listeners.MoreAppsAdapter;
import media.MediaItem;
import mode.EditorMode;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs the activity through create, start and resume, then drains the main looper so callbacks
     * posted during start-up have already run; tests read the activity's fields right after this
     * returns.
     */
    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void editorTileOpensThePickerAndThePickedPhotoOpensTheEditor() {
        MainActivity activity = launch();
        // Granting the media permission up front makes the tile click go straight to the picker;
        // without it the click asks for permission instead, as the denial test shows.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");

        activity.findViewById(R.id.llEditor).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaSelectionActivity.class.getName(), picker.getComponent().getClassName());

        ArrayList<MediaItem> picked = new ArrayList<>();
        // A single picked image; only its path is checked later, since the editor intent must
        // carry it under the Path extra.
        picked.add(new MediaItem(1L, "/sdcard/a.jpg", "/sdcard/a.jpg", "a.jpg", "Camera", 0L, 1, "image/jpeg",
                100, 100, 10L, 7L, 0L));
        // Delivers the picker's result the way the system would, with request code 101 and the
        // picked list under the data extra, and MainActivity answers by starting the editor.
        activity.onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("data", picked));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("/sdcard/a.jpg", editor.getStringExtra("Path"));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Tries up to 500 times, idling the main looper and sleeping 20 ms per round, so about ten
        // seconds at most; background threads get real time, and the callbacks they post to the
        // main looper get run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theFirstRunIsCountedAndTheMakersOtherAppsAreListed() throws Exception {
        MainActivity activity = launch();
        SharedPreferences prefs = activity.getSharedPreferences(DWIConst.PRFS_NAME, Context.MODE_PRIVATE);
        // The install count and the more-apps adapter are both filled in asynchronously, so the
        // test waits for both before reading either.
        waitFor(() -> !prefs.getString(DWIConst.PRFS_INSTALL_COUNT, "").isEmpty() && activity.recyclerViewMoreApps.getAdapter() != null);
        int count = Integer.parseInt(prefs.getString(DWIConst.PRFS_INSTALL_COUNT, ""));

        assertEquals(View.VISIBLE, activity.marketingLayout.getVisibility());
        RecyclerView apps = activity.recyclerViewMoreApps;
        // The RecyclerView is not attached to a window, so it is measured and laid out by hand at
        // 600 by 200 to make it bind view holders; without this, findViewHolderForAdapterPosition
        // returns null.
        apps.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        apps.layout(0, 0, 600, 200);
        assertEquals(2, apps.getAdapter().getItemCount());
        MoreAppsAdapter.Holder first = (MoreAppsAdapter.Holder) apps.findViewHolderForAdapterPosition(0);
        assertEquals("Photo Frames", first.name.getText().toString());
        // The icon arrives later as a bitmap, and the pixel at (4, 4) must match a fixed colour to
        // show that the expected image was loaded.
        waitFor(() -> first.icon.getDrawable() instanceof BitmapDrawable);
        assertEquals(Color.rgb(0, 121, 107), ((BitmapDrawable) first.icon.getDrawable()).getBitmap().getPixel(4, 4));

        // After clearing the preferences, the second launch must store a count one higher than the
        // first, for example 3 after 2. The stored value therefore does not come only from the
        // preferences that were cleared.
        prefs.edit().clear().commit();
        launch();
        waitFor(() -> !prefs.getString(DWIConst.PRFS_INSTALL_COUNT, "").isEmpty());
        assertEquals(String.valueOf(count + 1), prefs.getString(DWIConst.PRFS_INSTALL_COUNT, ""));
    }

    @Test
    public void aCancelledPickStartsNothing() {
        MainActivity activity = launch();
        // A cancelled result with a null data intent must start nothing.
        activity.onActivityResult(100, Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutPermissionATileAsksForItAndADenialShowsAToast() {
        MainActivity activity = launch();
        // No permission was granted in this test, so the cutout tile requests it under the
        // activity's mediaRequestCode.
        activity.findViewById(R.id.llCutout).performClick();

        assertEquals(activity.mediaRequestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Feeding a denial back through the permission callback must raise the toast.
        activity.onRequestPermissionsResult(activity.mediaRequestCode, activity.mediaPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission is Required!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFirstOffersRatingThenNeedsTwoPressesWithinTwoSeconds() {
        MainActivity activity = launch();
        // While no rating flag is stored, the first back press shows the rating dialog instead of
        // exiting.
        activity.onBackPressed();
        Dialog rateDialog = ShadowDialog.getLatestDialog();
        assertNotNull(rateDialog);

        rateDialog.findViewById(R.id.btnLater).performClick();
        assertFalse(rateDialog.isShowing());

        // Storing "1" under SharedPreRateUS in SharedPref makes later back presses skip the dialog
        // and use the double-press exit.
        activity.getSharedPreferences("SharedPref", Context.MODE_PRIVATE).edit().putString("SharedPreRateUS", "1").commit();
        activity.onBackPressed();
        // A single press only arms exitPressed and does not finish.
        assertTrue(activity.exitPressed);
        assertFalse(activity.isFinishing());
        // After 2000 ms of looper time the posted reset clears exitPressed, so one more press
        // alone would start the window again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(activity.exitPressed);

        // Two presses inside the window finish the activity.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerMenuOpensSettingsAndAbout() {
        MainActivity activity = launch();
        ListView menu = activity.listMenuItems;
        // The drawer list holds five entries; position 0 opens settings and position 4 opens
        // about.
        assertEquals(5, menu.getAdapter().getCount());

        menu.performItemClick(null, 0, 0);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        menu.performItemClick(null, 4, 4);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFirstLaunchCopiesTheBundledStickerPacksForTheEditor() throws Exception {
        MainActivity activity = launch();
        File pack = new File(activity.getFilesDir(), "Sticker/Basic");
        // The sticker copy runs off the main thread, so the test polls for up to five seconds
        // until the second sticker decodes.
        for (int i = 0; i < 50 && BitmapFactory.decodeFile(new File(pack, "sticker_2.png").getPath()) == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull(BitmapFactory.decodeFile(new File(pack, "sticker_1.png").getPath()));
        assertNotNull(BitmapFactory.decodeFile(new File(pack, "sticker_2.png").getPath()));
        // The firstLaunchForSticker flag in myPref reads false once the copy has run.
        assertFalse(activity.getSharedPreferences("myPref", Context.MODE_PRIVATE).getBoolean("firstLaunchForSticker", true));

        // A blank 40 by 30 PNG gives the editor a real file to open.
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class,
                new Intent(activity, EditorActivity.class).putExtra("Path", photo.getPath())).setup().get();
        // Advances looper time in 100 ms steps, for at most 100 rounds, until the editor's pager
        // has an adapter.
        for (int i = 0; i < 100 && editor.viewPager.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Selecting the sticker tool must list only the copied Basic pack, read back through
        // ImageDialogUtils.downloadList.
        editor.onToolSelected(EditorMode.STICKER);

        assertEquals(1, editor.viewPager.getAdapter().getCount());
        assertEquals("Basic", ((StickerData) ImageDialogUtils.downloadList.get(0)).getStickerName());
        // Laying out the pager creates its first page, a RecyclerView that must hold both copied
        // stickers.
        editor.viewPager.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        editor.viewPager.layout(0, 0, 400, 400);
        assertEquals(2, ((RecyclerView) editor.viewPager.getChildAt(0)).getAdapter().getItemCount());
    }

    @Test
    public void anUnfilledBannerShowsThePlaceholder() {
        MainActivity activity = launch();
        // No banner is filled in tests, so the placeholder stays visible and adViewPlaceholder is
        // gone.
        assertEquals(View.VISIBLE, activity.placeholder.getVisibility());
        assertEquals(View.GONE, activity.adViewPlaceholder.getVisibility());
    }
}
