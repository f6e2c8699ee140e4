/*
 * Drives DispatchRunnable against a freshly set-up MediaSelectionActivity under Robolectric screen
 * qualifiers and checks the banner it places in the activity's ad container: its size in dp for
 * two screen shapes, and that a load with no fill hides the container once the main looper has
 * run.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bramerel.cut.erase.background.mediaSelection.MediaSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ads.BannerSize;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {

    private static MediaSelectionActivity openPicker() {
        MediaSelectionActivity activity = Robolectric.buildActivity(MediaSelectionActivity.class).setup().get();
        // Gives the ad container a laid-out frame of zero size before the runnable runs, so the
        // widths asserted below can only come from the screen's dp qualifiers.
        activity.adContainer.layout(0, 0, 0, 0);
        return activity;
    }

    @Test
    @Config(qualifiers = "w392dp-h851dp-mdpi")
    public void pickerBannerFollowsTheScreenWidth() {
        MediaSelectionActivity activity = openPicker();

        new DispatchRunnable(11, activity).run();

        BannerSize size = activity.adView.getAdSize();
        assertEquals(392, size.width);
        assertEquals(61, size.height);
        assertTrue(size.adaptive);
        assertEquals(1, activity.adContainer.getChildCount());
    }

    @Test
    @Config(qualifiers = "w800dp-h400dp-mdpi")
    public void pickerBannerIsCappedAtAShareOfTheScreenHeight() {
        MediaSelectionActivity activity = openPicker();

        new DispatchRunnable(11, activity).run();

        BannerSize size = activity.adView.getAdSize();
        assertEquals(800, size.width);
        // On an 800×400 screen the height comes out lower than the 61 of the 392×851 case, so here
        // the height is bound by the screen height, not the width.
        assertEquals(60, size.height);
    }

    @Test
    @Config(qualifiers = "w392dp-h851dp-mdpi")
    public void unfilledPickerBannerHidesItsContainer() {
        MediaSelectionActivity activity = openPicker();

        new DispatchRunnable(11, activity).run();
        // The container's visibility is read only after the main looper has run the work that
        // run() posted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.adContainer.getVisibility());
    }
}
