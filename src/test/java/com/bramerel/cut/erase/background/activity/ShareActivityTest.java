/*
 * Robolectric tests for ShareActivity. The activity receives a saved image path in the image
 * extra, turns it into a content URI under the app's provider authority, and sends that URI
 * through share intents. launch() writes an empty file under the files folder and starts the
 * activity on it. The tests then check the generic send intent, the toast shown when a target app
 * is absent, and the return to MainActivity.
 */
package com.bramerel.cut.erase.background.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.bramerel.cut.erase.background.R;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private ShareActivity launch() throws Exception {
        // FileProvider keeps each authority's roots for the process; every test has its own files folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map) cache.get(null)).clear();
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "saved/pic.png");
        image.getParentFile().mkdirs();
        // The file only has to exist and stays empty.
        image.createNewFile();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("image", image.getPath());
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void sharesTheSavedImageThroughTheAppsContentUri() throws Exception {
        ShareActivity activity = launch();
        Uri uri = activity.shareUri;
        assertEquals("content", uri.getScheme());
        assertEquals("com.bramerel.cut.erase.background.provider", uri.getAuthority());
        // Passing the path as the message shows the actual URI path if the suffix check fails.
        assertTrue(uri.getPath(), uri.getPath().endsWith("/saved/pic.png"));

        activity.findViewById(R.id.llShare).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/png", send.getType());
        // The send intent must grant read access on the URI so the receiving app can open it.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aMissingTargetAppGivesAToast() throws Exception {
        ShareActivity activity = launch();
        // checkActivities(true) makes starting an intent with no matching activity fail, as when
        // the target app is not installed, so the click takes the toast path.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.llWhatsApp).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeReturnsToTheExistingHomeScreen() throws Exception {
        ShareActivity activity = launch();
        activity.findViewById(R.id.ivHome).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // With CLEAR_TOP, an existing MainActivity in the task is brought back rather than a new
        // one being stacked on top.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
