/*
 * Checks sticker geometry on a 100 by 100 outline sticker: hit testing after a rotation and a
 * move, and reading scale and rotation back from the matrix.
 */
package app.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StickerTest {

    private Sticker square() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        return new OutlineSticker(new BitmapDrawable(
                RuntimeEnvironment.getApplication().getResources(), bitmap),
                RuntimeEnvironment.getApplication());
    }

    @Test
    public void hitTestFollowsTheRotatedAndMovedSticker() {
        Sticker sticker = square();
        // Rotating 45 degrees about the centre and then moving 200 right puts the centre at 250,
        // 50, with the corners about 70.7 away along the axes. So 250, 115, which is 65 below the
        // centre, is inside, and the old spot 50, 50 is not.
        sticker.matrix.postRotate(45f, 50f, 50f);
        sticker.matrix.postTranslate(200f, 0f);

        assertEquals(45f, sticker.getRotation(), 0.01f);
        assertTrue(sticker.contains(new float[]{250f, 50f}));
        assertTrue(sticker.contains(new float[]{250f, 50f + 65f}));
        // The unrotated corner lies outside the turned square.
        assertFalse(sticker.contains(new float[]{203f, 3f}));
        assertFalse(sticker.contains(new float[]{50f, 50f}));
    }

    @Test
    public void scaleIsReadFromTheMatrixWhateverTheRotation() {
        Sticker sticker = square();
        // Scaling by 2 and then rotating 90 degrees leaves the scale only in the skew entries of
        // the matrix, so getScale must still give 2 whatever the rotation.
        sticker.matrix.postScale(2f, 2f);
        sticker.matrix.postRotate(90f);

        assertEquals(2f, sticker.getScale(sticker.matrix), 0.001f);
        assertEquals(90f, sticker.getRotation(), 0.01f);
    }
}
