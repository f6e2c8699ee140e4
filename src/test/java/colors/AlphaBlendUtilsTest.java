/*
 * Checks AlphaBlendUtils.compositeOver with the first argument drawn over the second: an opaque
 * top colour hides the bottom, a transparent top leaves the bottom unchanged, and two transparent
 * colours stay transparent.
 */
package colors;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlphaBlendUtilsTest {

    @Test
    public void firstColourIsOnTop() {
        assertEquals(Color.RED, AlphaBlendUtils.compositeOver(Color.RED, Color.BLUE));
        assertEquals(Color.BLUE, AlphaBlendUtils.compositeOver(Color.TRANSPARENT, Color.BLUE));
        assertEquals(Color.TRANSPARENT, AlphaBlendUtils.compositeOver(Color.TRANSPARENT, Color.TRANSPARENT));
    }
}
