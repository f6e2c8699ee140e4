/*
 * Checks how TextSticker turns a TextStyle into paints and a text layout. It covers line width
 * inside the padding, centring, text size, box size, the 100 px fallback width, where the shadow
 * goes, and when the background box is drawn. Each test starts from the default style with the
 * text Hello in a 300 by 120 box.
 */
package app.sticker;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;

import com.bramerel.cut.erase.background.activity.editor.EditorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.DimenUtils;
import app.textedit.TextStyle;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStickerTest {
    private EditorActivity activity;
    private TextSticker sticker;
    private TextStyle style;

    @Before
    public void setUp() {
        // The activity is only built, not set up, so none of its lifecycle callbacks run.
        activity = Robolectric.buildActivity(EditorActivity.class).get();
        sticker = new TextSticker(activity);
        style = TextStyle.createDefault();
        style.text = "Hello";
        style.widthPx = 300;
        style.heightPx = 120;
    }

    @Test
    public void styleBuildsCentredLinesInsideThePaddedBox() {
        sticker.applyStyle(style);

        int padding = DimenUtils.dpToPx(activity, style.paddingDp);
        // Line width is the box width less the padding on both sides, converted from dp; for
        // example, 10 dp at density 1 would give 300 − 20 = 280.
        assertEquals(300 - 2 * padding, sticker.fillLayout.getWidth());
        assertEquals(Layout.Alignment.ALIGN_CENTER, sticker.fillLayout.getAlignment());
        float scaled = activity.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(30 * scaled, sticker.fillPaint.getTextSize(), 0.01f);
        assertEquals(300, sticker.getWidth());
        assertEquals(120, sticker.getHeight());
    }

    @Test
    public void boxWithoutRoomForTextFallsBackTo100pxLines() {
        // A zero width leaves no room for lines, and the test expects the layout to fall back to
        // 100 px.
        style.widthPx = 0;
        sticker.applyStyle(style);

        assertEquals(100, sticker.fillLayout.getWidth());
    }

    @Test
    public void shadowGoesOnTheStrokeWhenThereIsOneElseOnTheFill() {
        style.hasShadow = true;
        style.shadowRadius = 4;
        style.shadowColor = Color.BLACK;
        style.hasStroke = true;
        style.strokeWidth = 3;
        sticker.applyStyle(style);
        // With a stroke, only the stroke paint carries the shadow; without one, the shadow moves
        // to the fill. Re-applying the style clears the layer it no longer uses.
        assertEquals(4f, sticker.strokePaint.getShadowLayerRadius(), 0.01f);
        assertEquals(0f, sticker.fillPaint.getShadowLayerRadius(), 0.01f);

        style.hasStroke = false;
        sticker.applyStyle(style);
        assertEquals(0f, sticker.strokePaint.getShadowLayerRadius(), 0.01f);
        assertEquals(4f, sticker.fillPaint.getShadowLayerRadius(), 0.01f);
    }

    @Test
    public void backgroundBoxIsDrawnUnderTheTextOnlyWhenSet() {
        style.backgroundTint = Color.BLUE;
        style.backgroundAlpha = 255;
        sticker.applyStyle(style);
        Bitmap plain = Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(plain));
        // Pixel 150, 3 is near the top middle, away from the centred text, so only the background
        // can colour it. It stays transparent while hasBackground is false, even though the tint
        // and alpha are set.
        assertEquals(Color.TRANSPARENT, plain.getPixel(150, 3));

        style.hasBackground = true;
        sticker.applyStyle(style);
        Bitmap boxed = Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(boxed));
        assertEquals(Color.BLUE, boxed.getPixel(150, 3));
    }
}
