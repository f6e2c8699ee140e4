/*
 * Robolectric tests for colour and text handling in the clipboard, colour picker and editor
 * screens, plus one check of ComponentHolder's enum writer. setUp writes a solid 120 by 60 PNG
 * that each screen opens through its Path extra. The await helper polls the main looper until the
 * photo has loaded and fails the test if it never does. Selections are made by calling each
 * adapter's PositionListener directly, as a tap would.
 */
package app.core2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.datastore.preferences.protobuf.CodedOutputStream;

import com.bramerel.cut.erase.background.activity.ColorActivity;
import com.bramerel.cut.erase.background.activity.clipboard.ClipboardActivity;
import com.bramerel.cut.erase.background.activity.editor.EditorActivity;
import com.bramerel.cut.erase.background.Utils.ImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import api.ContentApiClient;
import app.cutout.ui.PositionListener;
import app.sticker.TextSticker;
import app.textedit.TextStyle;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComponentHolderTest {
    private Context context;
    private File photo;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Points the content client at the local host, so any request made during a test stays on
        // this machine.
        ContentApiClient.baseUrl = "http://localhost:1/";
        Bitmap bitmap = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 40, 40));
        photo = new File(context.getCacheDir(), "holder_photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Unlike the helper in BackgroundTaskTest, this one asserts, so a load that never finishes
        // fails here rather than in a later check.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void clipboardBackgroundColourTintsTheFullSizeBlurView() throws Exception {
        Intent intent = new Intent(context, ClipboardActivity.class).putExtra("Path", photo.getAbsolutePath());
        ClipboardActivity activity = Robolectric.buildActivity(ClipboardActivity.class, intent).setup().get();
        await(() -> activity.originalBitmap != null);
        // The colour is read before selection so the expected hex can be built from it.
        // Integer.toHexString keeps the alpha byte, so an opaque colour such as 0xFF112233 becomes
        // #ff112233.
        int colour = activity.colorItems.get(3);

        ((PositionListener) activity.bgColorAdapter.listener).onItemSelected(3);

        assertEquals("#" + Integer.toHexString(colour), activity.bgColor);
        // The adapter keeps the selected index as a string, here "3".
        assertEquals("3", activity.bgColorAdapter.data);
        assertEquals(View.VISIBLE, activity.blurImageView.getVisibility());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.blurImageView.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.blurImageView.getLayoutParams().height);
    }

    @Test
    public void paletteColourFillsTheCodeFieldsAndPreview() {
        ColorActivity activity = Robolectric.buildActivity(ColorActivity.class).setup().get();
        // If pure red is not in the palette, slot 0 is overwritten with it, so the test does not
        // depend on the palette's contents.
        int position = activity.colors.indexOf(0xFFFF0000);
        if (position < 0) {
            activity.colors.set(0, 0xFFFF0000);
            position = 0;
        }

        ((PositionListener) activity.colorAdapter.listener).onItemSelected(position);

        // The test expects red to give hex ff0000 without the alpha byte, hue 0, saturation 1 and
        // white button text.
        assertEquals("#ff0000", activity.colorCodeText.getText().toString());
        assertEquals("#ff0000", activity.colorCodeInput.getText().toString());
        assertEquals(Color.WHITE, activity.colorButton.getCurrentTextColor());
        assertEquals(0f, activity.hsv[0], 0.01f);
        assertEquals(1f, activity.hsv[1], 0.01f);
    }

    @Test
    public void onlyPureWhiteGetsBlackButtonText() {
        ColorActivity activity = Robolectric.buildActivity(ColorActivity.class).setup().get();
        activity.colors.set(0, 0xFFFFFFFF);

        ((PositionListener) activity.colorAdapter.listener).onItemSelected(0);

        assertEquals("#ffffff", activity.colorCodeText.getText().toString());
        assertEquals(Color.BLACK, activity.colorButton.getCurrentTextColor());
    }

    @Test
    public void anEnumFieldIsWrittenAsAVarint() throws Exception {
        CodedOutputStream stream = new CodedOutputStream();

        // Field 3 with value 2: the tag byte is (3 << 3) | 0 = 24, which is 0x18 for the varint
        // wire type, followed by 2 as a single varint byte.
        new ComponentHolder(stream).writeEnum(3, 2);

        assertArrayEquals(new byte[]{0x18, 0x02}, stream.out.toByteArray());
    }

    private EditorActivity openEditor() throws Exception {
        ImageUtils.loadFilterCategories(context);
        Intent intent = new Intent(context, EditorActivity.class).putExtra("Path", photo.getAbsolutePath());
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        await(() -> activity.originalBitmap != null);
        return activity;
    }

    @Test
    public void appliedTextBecomesATextStickerWithItsStyle() throws Exception {
        EditorActivity activity = openEditor();
        // Counts are compared with the starting count, since the editor may already hold stickers.
        int before = activity.stickerView.getStickerCount();
        TextStyle style = TextStyle.createDefault();
        style.text = "Hello";

        new ComponentHolder(22, activity).onApply(style);

        assertEquals(before + 1, activity.stickerView.getStickerCount());
        assertTrue(activity.stickerView.getCurrentSticker() instanceof TextSticker);
        // After applying, the test expects both the text tool row and the main tool row to be
        // visible again.
        assertEquals(View.VISIBLE, activity.textToolRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.toolsRecyclerView.getVisibility());
    }

    @Test
    public void emptyTextAddsNoSticker() throws Exception {
        EditorActivity activity = openEditor();
        int before = activity.stickerView.getStickerCount();
        TextStyle style = TextStyle.createDefault();
        style.text = "";

        new ComponentHolder(22, activity).onApply(style);

        assertEquals(before, activity.stickerView.getStickerCount());
    }
}
