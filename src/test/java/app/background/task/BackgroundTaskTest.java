/*
 * Robolectric tests for background loading and saving behind several screens. They cover the media
 * picker's folder scan over a fake MediaStore, the cut-out list read from the DCIM folder, the
 * spiral screen's save scaling, and loading sticker packs from app storage into the editor.
 * Activities are built for real, and await polls the main looper until the asynchronous result
 * appears or time runs out, so the assertions run after the load.
 */
package app.background.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.bramerel.cut.erase.background.Model.StickerData;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.cutout.CutOutPhotosSelectActivity;
import com.bramerel.cut.erase.background.activity.editor.EditorActivity;
import com.bramerel.cut.erase.background.activity.spiral.SpiralActivity;
import com.bramerel.cut.erase.background.mediaSelection.MediaSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import media.AlbumFolder;
import mode.EditorMode;

/**
 * Native graphics mode gives real bitmaps, so saved files can be decoded and their pixel size
 * checked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundTaskTest {

    /** MediaStore stand-in: answers every query with the rows the test put in. */
    public static class FakeMediaProvider extends ContentProvider {
        /**
         * Static, so the provider instance that Robolectric creates sees the rows a test adds;
         * each test clears the list first because it outlives a single test.
         */
        public static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are the caller's projection, so every row must list its values
            // in that projection's order. Selection, arguments and sort order are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static Object[] image(long id, String path, String mime, String bucket, long bucketId) {
        // Each row must match the picker's projection column by column; only the id, path, MIME
        // type, bucket name and bucket id vary between tests.
        return new Object[]{id, path, mime, 100, 80, 0L, 2048L, bucket, new File(path).getName(), bucketId, 1000L + id};
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times with 20 ms sleeps, about five seconds in all, running queued
        // main-thread work each round. On timeout it returns quietly and leaves the failure to the
        // assertions.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs any work posted by the step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MediaSelectionActivity openPicker() throws InterruptedException {
        // Registers the fake under the media authority, so the picker's MediaStore queries reach
        // it.
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        MediaSelectionActivity activity = Robolectric.buildActivity(MediaSelectionActivity.class).setup().get();
        // Waits for either outcome: the empty view shown, or the adapter holding rows.
        await(() -> activity.findViewById(R.id.flnodata).getVisibility() == View.VISIBLE
                || activity.mediaAdapter.getItemCount() > 0);
        return activity;
    }

    @Test
    public void mediaScanGroupsImagesIntoFoldersBehindTheAllFolder() throws Exception {
        // Rows are added newest id first. The test expects the All folder first with all three
        // images and the first row's path as its cover, and the two Camera rows merged into one
        // folder of count 2.
        FakeMediaProvider.rows.clear();
        FakeMediaProvider.rows.add(image(3, "/sdcard/DCIM/Camera/c.jpg", "image/jpeg", "Camera", 7L));
        FakeMediaProvider.rows.add(image(2, "/sdcard/Pictures/Screens/b.png", "image/png", "Screens", 9L));
        FakeMediaProvider.rows.add(image(1, "/sdcard/DCIM/Camera/a.jpg", "image/jpeg", "Camera", 7L));

        MediaSelectionActivity activity = openPicker();

        List folders = activity.mediaItems;
        assertEquals(3, folders.size());
        AlbumFolder all = (AlbumFolder) folders.get(0);
        assertEquals("All Images", all.name);
        assertEquals(3, all.count);
        assertEquals(-1L, all.bucketId);
        assertEquals("/sdcard/DCIM/Camera/c.jpg", all.coverPath);
        assertEquals("Camera", ((AlbumFolder) folders.get(1)).name);
        assertEquals(2, ((AlbumFolder) folders.get(1)).count);
        assertEquals("Screens", ((AlbumFolder) folders.get(2)).name);
        assertEquals(3, activity.mediaAdapter.getItemCount());
    }

    @Test
    public void mediaScanSkipsGifsThatOnlyTheirNameGivesAway() throws Exception {
        FakeMediaProvider.rows.clear();
        FakeMediaProvider.rows.add(image(2, "/sdcard/DCIM/Camera/moving.gif", "image/*", "Camera", 7L));
        FakeMediaProvider.rows.add(image(1, "/sdcard/DCIM/Camera/still.jpg", "image/*", "Camera", 7L));

        MediaSelectionActivity activity = openPicker();

        AlbumFolder all = (AlbumFolder) activity.mediaItems.get(0);
        assertEquals(1, all.count);
        assertEquals("image/jpeg", all.coverMimeType);
    }

    @Test
    public void emptyMediaStoreShowsTheNoDataView() throws Exception {
        FakeMediaProvider.rows.clear();

        MediaSelectionActivity activity = openPicker();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.flnodata).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fldata).getVisibility());
    }

    private static File cutoutFolder() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Resources res = RuntimeEnvironment.getApplication().getResources();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                res.getString(R.string.app_name) + File.separator + res.getString(R.string.cutouts));
        folder.mkdirs();
        return folder;
    }

    @Test
    public void cutoutListHoldsOnlyTheSavedPngs() throws Exception {
        File folder = cutoutFolder();
        new File(folder, "one.png").createNewFile();
        new File(folder, "two.png").createNewFile();
        // A text file sits beside the two PNGs so the test can check that only .png files are
        // listed; empty files are enough for that.
        new File(folder, "notes.txt").createNewFile();

        CutOutPhotosSelectActivity activity = Robolectric.buildActivity(CutOutPhotosSelectActivity.class).setup().get();
        // Waiting for at least two entries still lets a wrongly listed third file fail the size
        // check below.
        await(() -> activity.selectedPhotos.size() >= 2);

        assertEquals(2, activity.selectedPhotos.size());
        assertTrue(activity.selectedPhotos.contains(Uri.fromFile(new File(folder, "one.png"))));
        assertEquals(2, activity.photoAdapter.getItemCount());
    }

    @Test
    public void emptyCutoutFolderShowsOnlyTheNoDataLayout() throws Exception {
        // Creates the folder but adds no files.
        cutoutFolder();

        CutOutPhotosSelectActivity activity = Robolectric.buildActivity(CutOutPhotosSelectActivity.class).setup().get();
        await(() -> activity.noDataLayout.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.noDataLayout.getVisibility());
        assertEquals(View.GONE, activity.photoRecycler.getVisibility());
    }

    @Test
    public void spiralSaveScalesASmallCaptureUpToTheLongSideOfTheBox() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SpiralActivity activity = Robolectric.buildActivity(SpiralActivity.class).setup().get();
        // Lays the frame out at 300 by 450 by hand. The test expects the long side, 450, scaled to
        // 1024 and the width kept in ratio: 300 × 1024 / 450 ≈ 682.7, rounded to 683.
        activity.frameLayout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(450, View.MeasureSpec.EXACTLY));
        activity.frameLayout.layout(0, 0, 300, 450);

        String path = new BackgroundTask(activity, 5).saveImage();

        assertNotNull(path);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        assertEquals(683, bounds.outWidth);
        assertEquals(1024, bounds.outHeight);
    }

    @Test
    public void spiralSaveKeepsACaptureAsWideAsTheSmallBox() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SpiralActivity activity = Robolectric.buildActivity(SpiralActivity.class).setup().get();
        // With a photoSize preference of 720 stored and an 800 by 400 box, the test expects the
        // file saved at exactly the box size, without scaling.
        activity.getSharedPreferences("MyAppPreference", 0).edit().putInt("photoSize", 720).commit();
        activity.frameLayout.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        activity.frameLayout.layout(0, 0, 800, 400);

        String path = new BackgroundTask(activity, 5).saveImage();

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        assertEquals(800, bounds.outWidth);
        assertEquals(400, bounds.outHeight);
    }

    private static void writePng(File file) throws Exception {
        // A blank 8 by 8 PNG is enough for files that only need to exist and decode.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void stickerPacksOnDiskBecomeEditorTabsAndTheAskedPackIsShown() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ImageUtils.loadFilterCategories(context);
        File photo = new File(context.getCacheDir(), "tabs_photo.png");
        writePng(photo);
        // Packs live under files/Sticker, one folder per pack holding numbered PNGs: hearts has
        // two and stars has one.
        File packs = new File(context.getFilesDir(), "Sticker");
        new File(packs, "hearts").mkdirs();
        new File(packs, "stars").mkdirs();
        writePng(new File(packs, "hearts/1.png"));
        writePng(new File(packs, "hearts/2.png"));
        writePng(new File(packs, "stars/1.png"));
        Intent intent = new Intent(context, EditorActivity.class)
                .putExtra("Path", photo.getAbsolutePath()).putExtra("viewpager effect", "stars");
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();

        new BackgroundTask(activity, 4).execute();
        // Waits until the pager has an adapter before reading what the load produced.
        await(() -> activity.viewPager.getAdapter() != null);

        List downloads = ImageDialogUtils.downloadList;
        assertEquals(2, downloads.size());
        StickerData hearts = (StickerData) downloads.get(0);
        assertEquals("hearts", hearts.getStickerName());
        assertEquals(2, hearts.getStickerPathList().size());
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(EditorMode.STICKER, activity.currentTool);
    }
}
