/*
 * Tests the media picker activity on six paths: tapping a photo, refusing an unusable one, the
 * one-image selection limit, switching albums, reading rows from a content URI and handling an
 * image returned from an outside picker. Each test launches the activity and drains the main
 * looper. It then writes straight into the adapter, the folder popup or a FakeMediaProvider
 * instead of going through the device's media store. Results come back as a serialized list of
 * MediaItem under the "data" extra.
 */
package com.bramerel.cut.erase.background.mediaSelection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.background.task.BackgroundTaskTest.FakeMediaProvider;
import media.AlbumFolder;
import media.MediaItem;
import mediapicker.AlbumFolderClickListener;
import mediapicker.MediaItemClickListener;
import mediapicker.MediaViewHolder;

@RunWith(RobolectricTestRunner.class)
public class MediaSelectionActivityTest {

    /**
     * Idling the main looper after setup runs whatever the activity posted while starting, before
     * the test replaces its data.
     */
    private MediaSelectionActivity launch() {
        MediaSelectionActivity activity = Robolectric.buildActivity(MediaSelectionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Creates an empty file in the cache directory so the item's path exists. Width is the one
     * field the tests vary, and a width of 0 gives a photo the picker refuses.
     */
    private MediaItem photo(MediaSelectionActivity activity, long id, int width) throws Exception {
        File file = new File(activity.getCacheDir(), "photo" + id + ".jpg");
        file.createNewFile();
        return new MediaItem(id, file.getPath(), file.getPath(), file.getName(), "Camera", 0L, 1, "image/jpeg",
                width, 100, 10L, 7L, 0L);
    }

    /**
     * Swapping the adapter's list and forcing a measure and layout at 800 by 800 makes the grid
     * bind view holders, so findViewHolderForAdapterPosition returns a holder and not null.
     */
    private void show(MediaSelectionActivity activity, List items) {
        activity.mediaAdapter.items = items;
        activity.mediaAdapter.notifyDataSetChanged();
        RecyclerView grid = activity.mediaRecycler;
        int spec = android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY);
        grid.measure(spec, spec);
        grid.layout(0, 0, 800, 800);
    }

    @Test
    public void tappingAPhotoReturnsItToTheCaller() throws Exception {
        MediaSelectionActivity activity = launch();
        MediaItem item = photo(activity, 1, 100);
        show(activity, new ArrayList<>(Arrays.asList(item)));

        activity.mediaRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        show(activity, activity.mediaAdapter.items);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List result = (List) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        assertEquals(item.path, ((MediaItem) result.get(0)).path);
    }

    @Test
    public void aBrokenPhotoIsRefused() throws Exception {
        MediaSelectionActivity activity = launch();
        MediaItem item = photo(activity, 2, 0);
        show(activity, new ArrayList<>(Arrays.asList(item)));
        MediaViewHolder holder = (MediaViewHolder) activity.mediaRecycler.findViewHolderForAdapterPosition(0);

        // The listener is called directly with the bound holder, so the refusal comes from the
        // width-0 item alone: nothing is selected and a toast asks for another image.
        new MediaItemClickListener(activity.mediaAdapter, item, holder).onClick(holder.itemView);

        assertEquals(0, activity.mediaAdapter.selectedItems.size());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please choose another image"));
    }

    @Test
    public void beyondTheLimitADialogExplainsIt() throws Exception {
        MediaSelectionActivity activity = launch();
        MediaItem first = photo(activity, 3, 100);
        MediaItem second = photo(activity, 4, 100);
        // Pre-filling the selection with one item puts the adapter at its limit of one, so the
        // second click opens a dialog instead of adding. The holder is inflated by hand because no
        // grid binding is needed.
        activity.mediaAdapter.selectedItems.add(first);
        MediaViewHolder holder = new MediaViewHolder(activity.getLayoutInflater().inflate(R.layout.adapter_image_media_item, null));

        new MediaItemClickListener(activity.mediaAdapter, second, holder).onClick(holder.itemView);

        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("You can select up to 1 images", message.getText().toString());
        assertEquals(1, activity.mediaAdapter.selectedItems.size());
    }

    @Test
    public void choosingAnAlbumShowsItsPhotos() throws Exception {
        MediaSelectionActivity activity = launch();
        AlbumFolder all = new AlbumFolder();
        all.name = "All Images";
        all.items = new ArrayList<>(Arrays.asList(photo(activity, 5, 100), photo(activity, 6, 100)));
        all.count = 2;
        AlbumFolder camera = new AlbumFolder();
        camera.name = "Camera";
        camera.bucketId = 7L;
        camera.items = new ArrayList<>(Arrays.asList(photo(activity, 6, 100)));
        camera.count = 1;
        activity.folderPopup.folderAdapter.folders = new ArrayList<>(Arrays.asList(all, camera));

        // Clicking the folder at position 1 loads its items into the grid, puts its name in the
        // title and stores its count and bucket id as view tags; only the clicked folder is marked
        // selected.
        new AlbumFolderClickListener(activity.folderPopup.folderAdapter, camera, 1).onClick(null);

        assertEquals(camera.items, activity.mediaAdapter.items);
        assertEquals("Camera", activity.titleView.getText().toString());
        assertEquals(1, activity.titleView.getTag(R.id.view_count_tag));
        assertEquals(7L, activity.titleView.getTag(R.id.view_tag));
        assertTrue(camera.selected);
        assertTrue(!all.selected);
    }

    @Test
    public void aReturnedUriYieldsOneItemPerRow() {
        FakeMediaProvider.rows.clear();
        // Each row lists values in the column order FakeMediaProvider serves, with id first, then
        // path and mime type. The two rows differ in every field.
        FakeMediaProvider.rows.add(new Object[]{11L, "/a.jpg", "image/jpeg", 10, 20, 0L, 5L, "A", "a.jpg", 1L, 100L});
        FakeMediaProvider.rows.add(new Object[]{12L, "/b.png", "image/png", 30, 40, 0L, 6L, "B", "b.png", 2L, 200L});
        Robolectric.setupContentProvider(FakeMediaProvider.class, "test.media");
        MediaSelectionActivity activity = launch();

        // queryMedia yields one MediaItem per row in cursor order, so ids 11 and 12 come back
        // first and second, and the rows' different sizes must stay different.
        List items = activity.queryMedia(Uri.parse("content://test.media/images"));

        assertEquals(2, items.size());
        MediaItem first = (MediaItem) items.get(0);
        MediaItem second = (MediaItem) items.get(1);
        assertEquals(11L, first.id);
        assertEquals(12L, second.id);
        assertEquals("/b.png", second.path);
        assertEquals("image/png", second.mimeType);
        assertNotEquals(first.width, second.width);
    }

    @Test
    public void aPhotoReturnedByThePickerComesBackAsItsFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        file.createNewFile();
        FakeMediaProvider.rows.clear();
        FakeMediaProvider.rows.add(new Object[]{21L, file.getPath(), "image/jpeg", 10, 20, 0L, 5L, "Camera", "picked.jpg", 1L, 100L});
        Robolectric.setupContentProvider(FakeMediaProvider.class, "test.media");
        MediaSelectionActivity activity = launch();

        // The returned URI points at the provider row with id 21. The activity answers with a
        // one-item list whose path is that row's file, which exists in the cache directory.
        activity.onActivityResult(111, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.media/images/21")));

        List result = (List) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        assertEquals(1, result.size());
        assertEquals(file.getPath(), ((MediaItem) result.get(0)).path);
        assertTrue(new File(((MediaItem) result.get(0)).path).exists());
    }
}
