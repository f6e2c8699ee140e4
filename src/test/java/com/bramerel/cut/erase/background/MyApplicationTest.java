/*
 * Checks what the Robolectric-created application sets up when it starts: the shared typeface and
 * instance, the 60-entry font registry, the image loader and the filter groups parsed from JSON.
 * It then follows the app-open ad manager through one foreground event with no ad loaded.
 */
package com.bramerel.cut.erase.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.bramerel.cut.erase.background.Model.Filter;
import com.bramerel.cut.erase.background.Model.SubCategory;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import core.FontRegistry;
import fontdata.FontItem;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startLoadsFontsFiltersAndImageLoader() {
        // The runner creates the application before each test, so these static fields are already
        // set with no call from the test.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

        assertNotNull(MyApplication.fontTypeface);
        assertEquals(app, MyApplication.instance);
        assertEquals(60, FontRegistry.items.size());
        FontItem first = (FontItem) FontRegistry.items.get(0);
        // Fonts are numbered from 1, so index 59 pairs with font_60_thumb just as index 0 pairs
        // with font_1_thumb.
        FontItem last = (FontItem) FontRegistry.items.get(59);
        assertEquals("ABeeZee", first.fontName);
        assertEquals(R.drawable.font_1_thumb, first.previewResId);
        assertEquals("Voces", last.fontName);
        assertEquals(R.drawable.font_60_thumb, last.previewResId);
        assertTrue(ImageLoader.getInstance().isInited());
    }

    @Test
    public void filterJsonBecomesSubCategoriesWithAssetPaths() {
        Filter group = (Filter) ImageUtils.filters.get(0);
        assertEquals(3, group.getSubList().size());
        SubCategory fresh = group.getSubList().get(1);
        // For the Fresh entry of the Basic group the full image and the thumbnail both sit under
        // filter/Basic/, differing only by the _thumb suffix.
        assertEquals("filter/Basic/Fresh_filter.jpg", fresh.getFilterFile());
        assertEquals("filter/Basic/Fresh_filter_thumb.jpg", fresh.getFilterThumb());
        // The first group keeps full names as labels.
        assertEquals("Fresh", fresh.getFilterNameShort());
    }

    @Test
    public void comingToForegroundWithoutAnAdStartsALoadThatEndsWithNoFill() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Building the activity is enough for the application to record it as currentActivity.
        assertEquals(activity, app.currentActivity);

        app.onStart(ProcessLifecycleOwner.get());
        // onStart is called directly with the process owner; with no ad loaded it begins a load,
        // and isLoading is already true before the looper runs.
        assertTrue(app.appOpenAdManager.isLoading);

        // Running the looper lets the load finish; here it ends with no fill, so loading stops and
        // no ad is available.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.appOpenAdManager.isLoading);
        assertFalse(app.appOpenAdManager.isAdAvailable());
    }
}
