/*
 * Robolectric tests for the two-layer blend editor. Each test starts BlendActivity through
 * launch(), which hands it one photo on disk, and then acts on the activity's views, listeners and
 * callbacks. The tests check the layer list held by activity.blendView, where index 0 is the
 * bottom layer and index 1 is the top layer. ContentApiClient.baseUrl and
 * BlendActivity.stickerAdapter are static, so they carry over from one test to the next. setUp has
 * to reset the base URL before each launch.
 */
package com.bramerel.cut.erase.background.activity.blend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.bramerel.cut.erase.background.Model.ApiModel;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.Utils.UriListParcelable;
import com.bramerel.cut.erase.background.activity.ShareActivity;
import com.bramerel.cut.erase.background.service.DataDownloader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.ContentApiClient;
import app.blend.BlendModeClickListener;
import app.blend2.BlendLayer;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class BlendActivityTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // baseUrl is static and one test points it at another host, so every test resets it here
        // before the activity reads it during launch.
        ContentApiClient.baseUrl = "http://localhost:1/";
        // The ImageLoader singleton lives for the whole process, so it is only initialised the
        // first time a test in this JVM needs it.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
    }

    private BlendActivity launch() throws Exception {
        // The photo is a 200x100 solid blue PNG. It is written to the cache directory so the
        // activity can decode it from a real file URI.
        File photo = new File(context.getCacheDir(), "bg_auto_cut_thumb.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UriListParcelable uris = new UriListParcelable();
        uris.uris = new ArrayList<>(Arrays.asList(Uri.fromFile(photo)));
        // BlendActivity reads its input from a UriListParcelable stored under
        // ImageDialogUtils.cropTabName, and it uses the first URI as the background photo.
        Intent intent = new Intent(context, BlendActivity.class).putExtra(ImageDialogUtils.cropTabName, uris);
        BlendActivity activity = Robolectric.buildActivity(BlendActivity.class, intent).setup().get();
        // setup() runs create, start and resume. Idling the main looper then runs the work those
        // steps posted, such as loading the layers and measuring the view.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop polls up to 250 times with 20 ms sleeps, which is about five seconds. Idling
        // after each sleep delivers results that background threads have posted to the main
        // thread.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so a timeout fails the test here and
        // is never passed over silently.
        assertTrue(condition.getAsBoolean());
    }

    private BlendLayer layer(BlendActivity activity, int index) {
        return (BlendLayer) activity.blendView.stickerList.get(index);
    }

    @Test
    public void opensWithThePhotoUnderTheDefaultTexture() throws Exception {
        BlendActivity activity = launch();

        // The activity opens with exactly two layers: the photo at the bottom and a bundled
        // texture on top, blended with SCREEN. The photo layer starts as the selected one.
        assertEquals(2, activity.blendView.stickerList.size());
        assertEquals(activity.backgroundUri, layer(activity, 0).bitmapPath);
        assertEquals("assets://artistic/screen1.png", layer(activity, 1).bitmapPath);
        assertNotNull(layer(activity, 1).bitmap);
        assertEquals(PorterDuff.Mode.SCREEN, layer(activity, 1).mode);
        assertTrue(activity.blendView.width > 0);
        assertEquals(layer(activity, 0), activity.blendView.selected);
    }

    @Test
    public void tappingAModeBlendsTheTopLayerWithIt() throws Exception {
        BlendActivity activity = launch();

        // BlendModeClickListener is called with the list index of a mode. Index 3 selects
        // Multiply. The adapter stores the chosen index as a string, which is why "3" is compared
        // as text.
        new BlendModeClickListener(activity.categoryAdapter, 3).onClick(null);

        assertEquals("Multiply", activity.blendModeName);
        assertEquals(PorterDuff.Mode.MULTIPLY, layer(activity, 1).mode);
        assertEquals("3", activity.categoryAdapter.selectedValue);
    }

    @Test
    public void normalModeDrawsTheTopLayerWithoutBlending() throws Exception {
        BlendActivity activity = launch();

        new BlendModeClickListener(activity.categoryAdapter, 0).onClick(null);

        // Index 0 stores CLEAR on the layer as a marker. The paint is left with no xfermode, so
        // the top layer is drawn plainly over the photo.
        assertEquals(PorterDuff.Mode.CLEAR, layer(activity, 1).mode);
        assertEquals(null, layer(activity, 1).paint.getXfermode());
    }

    @Test
    public void anArrowKeyOnTheAlphaBarFadesTheTopLayer() throws Exception {
        BlendActivity activity = launch();

        // A single DPAD_LEFT on the focused seek bar lowers its progress by one step.
        activity.alphaSeekBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));

        // The expected 252 equals 99 × 255 / 100 rounded down, so the bar's progress works as a
        // percentage of full opacity. The same value goes to both activity.alpha and the top
        // layer's paint.
        assertEquals(99, activity.alphaSeekBar.getProgress());
        assertEquals(252, activity.alpha);
        assertEquals(252, layer(activity, 1).paint.getAlpha());
    }

    @Test
    public void swapExchangesTheLayersAndResetsTheAlpha() throws Exception {
        BlendActivity activity = launch();
        String background = layer(activity, 0).bitmapPath;
        String texture = layer(activity, 1).bitmapPath;
        // alpha is set to a value other than 255 first, so the asserts can show that the swap
        // resets it.
        activity.alpha = 100;

        activity.repeatButton.performClick();

        assertEquals(texture, layer(activity, 0).bitmapPath);
        assertEquals(background, layer(activity, 1).bitmapPath);
        assertEquals("sticker", activity.firstImage.getTag());
        assertEquals(255, activity.alpha);
        // Choosing a mode after the swap proves that the reset alpha reaches the new top layer's
        // paint as well as the field.
        new BlendModeClickListener(activity.categoryAdapter, 1).onClick(null);
        assertEquals(255, layer(activity, 1).paint.getAlpha());
    }

    @Test
    public void textureListIsCachedAndReadBackOffline() throws Exception {
        BlendActivity activity = launch();
        ApiModel model = new ApiModel();
        model.setImageName("blend_thumb_1.png");
        model.setImageUrl("https://cdn.example/Blend/blend_thumb_1.png");
        List<ApiModel> list = new ArrayList<>(Arrays.asList(model));

        // BlendDataCallback with index 0 takes the texture list. It fills the static
        // stickerAdapter and caches the list, and OfflineJsonLoader later reads that cache back.
        new BlendDataCallback(activity, 0).onResponse(null, Response.success(list));
        assertEquals(1, BlendActivity.stickerAdapter.getItemCount());

        // blendItems is emptied so that any item found afterwards can only have come from the
        // offline cache.
        activity.blendItems = new ArrayList<>();
        OfflineJsonLoader loader = new OfflineJsonLoader(activity);
        // The loader's lifecycle methods are called directly and in order, so the read runs on the
        // test thread with no executor involved.
        loader.onPreExecute();
        loader.doInBackground();
        loader.onPostExecute(null);

        assertEquals(1, activity.blendItems.size());
        assertEquals("blend_thumb_1.png", activity.blendItems.get(0).getImageName());
        assertEquals(BlendActivity.stickerAdapter, activity.subCategoryList.getAdapter());
    }

    @Test
    public void aTappedTextureIsFetchedSavedAndBlendedOverThePhoto() throws Exception {
        // The base URL is switched before launch because the texture list and the file download
        // are both built from it.
        ContentApiClient.baseUrl = "https://www.cdn.example/ARM/";
        BlendActivity activity = launch();
        waitFor(() -> activity.subCategoryList.getAdapter() != null);
        // The RecyclerView is given a 600x150 size and laid out by hand. Without this layout pass,
        // findViewHolderForAdapterPosition returns null.
        activity.subCategoryList.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        activity.subCategoryList.layout(0, 0, 600, 150);

        activity.subCategoryList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records a started service but does not run it. The recorded DataDownloader
        // intent is therefore built into a service and started by hand to perform the download.
        Robolectric.buildService(DataDownloader.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        File saved = new File(activity.getFilesDir(), "Blend/w1_img.png");
        // The download is complete once the top layer's path has become the file URI of the saved
        // texture under files/Blend.
        waitFor(() -> Uri.fromFile(saved).toString().equals(layer(activity, 1).bitmapPath));

        // The top layer's pixel at (10, 10) must match the expected colour of the fetched texture.
        // The secondImage thumbnail is checked for the same colour once it has loaded.
        assertEquals(Color.rgb(92, 107, 192), layer(activity, 1).bitmap.getPixel(10, 10));
        waitFor(() -> activity.secondImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) activity.secondImage.getDrawable()).getBitmap().getPixel(10, 10) == Color.rgb(92, 107, 192));
    }

    @Test
    public void backAsksAndYesLeaves() throws Exception {
        BlendActivity activity = launch();

        // Back does not finish at once. It opens a confirmation AlertDialog, and only its positive
        // button makes the activity finish.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneSavesTheBlendAndOpensTheShareScreen() throws Exception {
        // Saving needs external storage reported as mounted. Robolectric's default state would not
        // allow the save.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BlendActivity activity = launch();

        activity.done.performClick();
        // The save runs off the main thread, so the test polls for about five seconds until a
        // started activity is recorded.
        for (int i = 0; i < 250 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share intent carries the absolute path of the saved image under "image", and that
        // file must exist.
        assertTrue(new File(share.getStringExtra("image")).exists());
    }
}
