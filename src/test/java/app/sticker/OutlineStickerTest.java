package app.sticker;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.bramerel.cut.erase.background.activity.clipboard.colorPicker.ImageColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OutlineStickerTest {

    @Test
    public void outlineColourIsSharedWithTheImagePicker() {
        OutlineSticker.setOutlineColor("#00FF00");

        assertEquals(Color.GREEN, OutlineSticker.outlineColor);
        assertEquals(Color.GREEN, ImageColorPickerView.borderColor);
    }
}
