/*
 * Robolectric tests that drive SpiralActivity through its server callback, its offline fallback,
 * its list scrolling and its spiral download, and check the categories, labels, sizes and images
 * that result. SpiralActivity.categories is static, so setUp empties it and seeds two saved spiral
 * files under the files directory before each test. The cut-out and mask bitmaps are set on
 * StillCutPhotoActivity before launch, because the activity fits its frame to them. The callbacks
 * are invoked directly on a launched activity, and the main looper is idled so that posted work
 * runs before the assertions.
 */
package com.bramerel.cut.erase.background.activity.spiral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.bramerel.cut.erase.background.Model.Category;
import com.bramerel.cut.erase.background.Model.Resource;
import com.bramerel.cut.erase.background.activity.StillCutPhotoActivity;
import com.bramerel.cut.erase.background.activity.spiral.model.Spiral;
import com.bramerel.cut.erase.background.service.DataDownloader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import api.ContentApiClient;
import retrofit2.Response;
import spiral.SpiralLoadingHolder;
import spiralhelper.DialogClickListener;
import spiralhelper.SpiralResponseCallback;

@RunWith(RobolectricTestRunner.class)
public class SpiralActivityTest {
    private Context context;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        // Every test starts from this local base URL; only the download test replaces it before
        // launching.
        ContentApiClient.baseUrl = "http://localhost:1/";
        // The list is static and outlives a single activity, so leftovers from an earlier test
        // would add categories to the counts asserted below.
        SpiralActivity.categories.clear();
        File spiralDir = new File(context.getFilesDir(), "Spiral");
        spiralDir.mkdirs();
        // These two empty files are the saved spiral the activity reads back as its favourites
        // entry, named swirl.
        new File(spiralDir, "swirl_thumb.png").createNewFile();
        new File(spiralDir, "swirl_back.png").createNewFile();
        // At 300 by 200 both bitmaps have a 3:2 ratio, which
        // thePhotoAndItsCutOutShareTheFittedSize expects of the fitted frame.
        StillCutPhotoActivity.maskBitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        StillCutPhotoActivity.cutBitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
    }

    /**
     * Polls for up to 20 seconds, idling the main looper every 20 ms so that results posted from
     * background threads get delivered; the final assert fails with "timed out" if the condition
     * never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private SpiralActivity launch() {
        // setup() takes the activity through create, start and resume; idling then runs whatever
        // those steps posted to the main thread.
        SpiralActivity activity = Robolectric.buildActivity(SpiralActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A server answer with the named categories, each holding one spiral. */
    private static Spiral fromTheServer(String... names) {
        // Each category gets exactly one Resource, with its name as prefix: "Classic" gives
        // Classic_thumb, Classic_back and Classic_front.
        ArrayList<Category> categories = new ArrayList<>();
        for (String name : names) {
            Category server = new Category();
            server.setCategory(name);
            server.setResource(new ArrayList<>(Arrays.asList(new Resource(name + "_thumb", name + "_back", name + "_front"))));
            categories.add(server);
        }
        Spiral spiral = new Spiral();
        spiral.setCategories(categories);
        return spiral;
    }

    private static void layOut(RecyclerView list) {
        // An unmeasured RecyclerView binds no view holders, so tests lay the list out at an exact
        // 40 by 100 before they look up positions or scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 40, 100);
    }

    @Test
    public void withoutTheServerTheSavedSpiralsAreListed() {
        SpiralActivity activity = launch();

        // A failed fetch must still list the saved spiral under FAVORITES and leave pendingFetch
        // set.
        new SpiralResponseCallback(activity).onFailure(null, new IOException("offline"));

        Category favourites = (Category) SpiralActivity.categories.get(0);
        assertEquals("FAVORITES", favourites.getCategory());
        assertEquals(1, favourites.getResource().size());
        Resource resource = favourites.getResource().get(0);
        assertEquals("swirl_thumb", resource.getThumb());
        assertEquals("swirl_back", resource.getBack());
        assertEquals("swirl_front", resource.getFront());
        assertTrue(SpiralActivity.pendingFetch);
        assertEquals("FAVORITES", activity.categoryNameText.getText().toString());
    }

    @Test
    public void offlineASavedSpiralShowsItsThumbnail() throws Exception {
        Bitmap thumb = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        thumb.eraseColor(Color.GREEN);
        // Overwrites the empty thumbnail from setUp with a green 8 by 8 PNG, so the tile's pixel
        // can be checked.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "Spiral/swirl_thumb.png"))) {
            thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SpiralActivity activity = launch();
        new SpiralResponseCallback(activity).onFailure(null, new IOException("offline"));
        layOut(activity.resourceRecycler);

        ImageView tile = ((SpiralLoadingHolder) activity.resourceRecycler.findViewHolderForAdapterPosition(0)).backgroundImage;
        // Waits up to 500 rounds of 20 ms, about 10 seconds, for the thumbnail to load; the cast
        // below fails if it never does.
        for (int i = 0; i < 500 && !(tile.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // Pixel (4, 4) is the centre of the 8 by 8 thumbnail.
        assertEquals(Color.GREEN, ((BitmapDrawable) tile.getDrawable()).getBitmap().getPixel(4, 4));
    }

    @Test
    public void serverCategoriesFollowTheSavedOnesWithoutRepeats() {
        SpiralActivity activity = launch();
        Spiral spiral = fromTheServer("Classic");

        // The same answer is delivered twice; the counts below show that the second delivery adds
        // no duplicate category.
        new SpiralResponseCallback(activity).onResponse(null, Response.success(spiral));
        new SpiralResponseCallback(activity).onResponse(null, Response.success(spiral));

        assertEquals(2, SpiralActivity.categories.size());
        assertEquals("FAVORITES", ((Category) SpiralActivity.categories.get(0)).getCategory());
        assertEquals("Classic", ((Category) SpiralActivity.categories.get(1)).getCategory());
        assertEquals(1, ((Category) SpiralActivity.categories.get(1)).getIndex());
        // Two items: the one saved favourite plus the single Classic spiral.
        assertEquals(2, SpiralActivity.resourceAdapter.getItemCount());
    }

    @Test
    public void scrollingTheSpiralsNamesTheCategoryInView() {
        SpiralActivity activity = launch();
        new SpiralResponseCallback(activity).onResponse(null, Response.success(fromTheServer("Classic")));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.resourceRecycler;
        layOut(list);

        // Scrolling 1000 px in a 40 px wide list moves past the favourite item, so the label must
        // follow to the Classic category.
        list.scrollBy(1000, 0);

        assertEquals("Classic", activity.categoryNameText.getText().toString());
    }

    @Test
    public void aFirstVisitWithNoSavedSpiralListsTheServerCategories() {
        // With the saved files gone there is no favourite spiral; FAVORITES is still the first
        // category, but the label shows the first server category.
        for (File saved : new File(context.getFilesDir(), "Spiral").listFiles()) {
            saved.delete();
        }
        SpiralActivity activity = launch();

        new SpiralResponseCallback(activity).onResponse(null, Response.success(fromTheServer("Classic", "Neon")));
        layOut(activity.resourceRecycler);
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<String> names = new ArrayList<>();
        for (Object category : SpiralActivity.categories) {
            names.add(((Category) category).getCategory());
        }
        assertEquals(Arrays.asList("FAVORITES", "Classic", "Neon"), names);
        assertEquals("Classic", activity.categoryNameText.getText().toString());
    }

    @Test
    public void thePhotoAndItsCutOutShareTheFittedSize() {
        SpiralActivity activity = launch();

        int width = activity.frameLayout.getLayoutParams().width;
        int height = activity.frameLayout.getLayoutParams().height;
        assertTrue(width > 0);
        // The ratio must match the 300 by 200 bitmaps from setUp: 300 / 200 = 1.5, within 0.02.
        assertEquals(3f / 2f, (float) width / height, 0.02f);
        assertEquals(width, activity.cutImage.getLayoutParams().width);
        assertEquals(StillCutPhotoActivity.cutBitmap, ((android.graphics.drawable.BitmapDrawable) activity.cutImage.getDrawable()).getBitmap());
    }

    @Test
    public void leaveDialogYesFinishes() {
        SpiralActivity activity = launch();

        new DialogClickListener(activity, 0).onClick(null, 0);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void aServerSpiralTappedOnlineIsDownloadedAndShownBehindAndInFrontOfTheCutOut() throws Exception {
        for (File saved : new File(context.getFilesDir(), "Spiral").listFiles()) {
            saved.delete();
        }
        // This test fetches real categories at launch, so the base URL is changed before launch.
        ContentApiClient.baseUrl = "https://www.cdn.example/ARM/";
        SpiralActivity activity = launch();
        // Three categories means FAVORITES plus the server's categories.
        waitFor(() -> SpiralActivity.categories.size() == 3);
        layOut(activity.resourceRecycler);

        activity.resourceRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click only records a service start; the test builds DataDownloader from that intent
        // and runs its start command itself.
        Robolectric.buildService(DataDownloader.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> SpiralActivity.backSpiralView.getDrawable() instanceof BitmapDrawable
                && SpiralActivity.frontSpiralView.getDrawable() instanceof BitmapDrawable);

        // The tapped spiral, s1, must be stored in all three forms under Spiral.
        for (String name : new String[]{"s1_back.png", "s1_front.png", "s1_thumb.png"}) {
            assertTrue(name, new File(context.getFilesDir(), "Spiral/" + name).isFile());
        }
        Bitmap back = ((BitmapDrawable) SpiralActivity.backSpiralView.getDrawable()).getBitmap();
        Bitmap front = ((BitmapDrawable) SpiralActivity.frontSpiralView.getDrawable()).getBitmap();
        assertEquals(Color.rgb(126, 87, 194), back.getPixel(4, 4));
        // The front image is transparent at (4, 4), but somewhere in column 4 it must have white
        // pixels, so it is not empty.
        assertEquals(Color.TRANSPARENT, front.getPixel(4, 4));
        assertTrue(IntStream.range(0, front.getHeight()).anyMatch(y -> front.getPixel(4, y) == Color.WHITE));
    }
}
