/*
 * Saves small bitmaps through ImageUtils.saveBitmapToGallery and checks the folder, file name and
 * leading bytes that the photoFormat preference selects, then checks the preset colour lists,
 * aspect ratios and palette size that ImageUtils hands out.
 */
package com.bramerel.cut.erase.background.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.bramerel.cut.erase.background.Model.AspectRatio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    private String save(String format) {
        // Mounted external storage is set first so the save has somewhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        // commit() rather than apply() stores the format synchronously, before the save runs.
        context.getSharedPreferences("MyAppPreference", 0).edit().putString("photoFormat", format).commit();
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // The 4×3 size lets the saved file be checked by decoding it and reading back its width.
        return ImageUtils.saveBitmapToGallery(context, bitmap, "cut");
    }

    private static byte[] head(String path) throws Exception {
        byte[] bytes = new byte[4];
        try (FileInputStream in = new FileInputStream(path)) {
            // Only the leading bytes are needed; they are the file signature that tells PNG from
            // JPEG.
            in.read(bytes);
        }
        return bytes;
    }

    @Test
    public void savesIntoTheAppsDcimFolderWithAStampedName() throws Exception {
        String path = save(".png");
        File file = new File(path);
        assertTrue(file.exists());
        assertEquals("Cut Erase Background", file.getParentFile().getName());
        // The file name is passed as the failure message so a mismatch shows the actual name.
        assertTrue(file.getName(), file.getName().matches("cut\\d{14}\\.png"));
        assertEquals(4, BitmapFactory.decodeFile(path).getWidth());
        // 0x89 is the first byte of the PNG signature.
        assertEquals((byte) 0x89, head(path)[0]);
    }

    @Test
    public void theJpgSettingWritesJpegBytes() throws Exception {
        String path = save(".jpg");
        assertTrue(path.endsWith(".jpg"));
        byte[] bytes = head(path);
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the .jpg setting changes the encoding,
        // not only the extension.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
    }

    @Test
    public void backgroundBorderAndShadowPresetsStartWithTheNoColourEntry() {
        ArrayList background = ImageUtils.getPresetColors("BG");
        ArrayList text = ImageUtils.getPresetColors("Text");
        assertEquals(1, background.get(0));
        // The BG list is the Text list with one extra entry, the value 1, in front: the sizes
        // differ by one and the Text list's first colour sits at index 1.
        assertEquals(text.size() + 1, background.size());
        assertEquals(text.get(0), background.get(1));
    }

    @Test
    public void aspectRatiosStartWithFree() {
        ArrayList ratios = ImageUtils.getAspectRatios();
        assertEquals(8, ratios.size());
        assertEquals("Free", ((AspectRatio) ratios.get(0)).getName());
        // The last of the eight ratios is 16:9.
        assertEquals(16, ((AspectRatio) ratios.get(7)).getAspectRatioX());
        assertEquals(9, ((AspectRatio) ratios.get(7)).getAspectRatioY());
    }

    @Test
    public void paletteHoldsTheFortyEightColourResources() {
        ArrayList palette = ImageUtils.getColorPalette(RuntimeEnvironment.getApplication());
        assertEquals(48, palette.size());
    }
}
