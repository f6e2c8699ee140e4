/*
 * Walks the launch chain activity by activity until no further activity is started, asserts it
 * ends on MainActivity with its drawer, then waits for the more-apps strip to show an icon before
 * rendering the window. The helpers share one fixed 720×1280 layout, so what is polled and what is
 * drawn match.
 */
package com.bramerel.cut.erase.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import listeners.MoreAppsAdapter;

/**
 * Starts the app as Android does: the application, then the manifest's MAIN/LAUNCHER activity, the main
 * looper run past the splash timer, and each activity that one starts brought to the front. Prints the
 * activity in front at each step and saves a PNG of the last window as target/app-start.png.
 * Before the start, FontProviderHost installs Google Play services' font provider, as a device has it,
 * and TestMyApplication starts the content-server stand-in, which fills the home screen's more-apps strip.
 * Run alone with: mvn -B test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherEndsOnTheHomeScreen() throws Exception {
        FontProviderHost.install();
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // Exactly one launcher activity must be declared; with none get(0) below would fail, and
        // with several the start point would be ambiguous.
        assertEquals(1, launchers.size());
        Intent next = launch.setClassName(launchers.get(0).activityInfo.packageName,
                launchers.get(0).activityInfo.name);

        Activity front = null;
        // At most five activities are started, so a chain that keeps starting new ones ends
        // instead of looping; the walk stops early once an activity starts nothing.
        for (int step = 1; next != null && step <= 5; step++) {
            front = startActivity(next);
            System.out.println("step " + step + ": " + front.getClass().getName() + " in front");
            // Six seconds of looper time are run so delayed posts such as the splash timer fire
            // before the next started activity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            next = shadowOf(front).getNextStartedActivity();
        }
        assertNotNull(front);
        assertEquals(MainActivity.class, front.getClass());

        View window = front.getWindow().getDecorView();
        assertTrue(front.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
        RecyclerView moreApps = ((MainActivity) front).recyclerViewMoreApps;
        // Polls for up to 500 rounds of 20 ms, about ten seconds: the real sleep gives work off
        // the main thread time, and idle then runs what it posted. The loop ends without failing
        // if no icon appears, so the printed count and the picture still record what was shown.
        for (int i = 0; i < 500 && !iconShown(window, moreApps); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("more apps from the content-server stand-in: " + moreApps.getAdapter().getItemCount());
        File png = savePng(window, new File("target/app-start.png"));
        System.out.println("saved " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity startActivity(Intent intent) throws Exception {
        // The component set on the intent names the class to build; setup() takes the activity
        // through create, start and resume.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lays the window out; true once the more-apps strip shows its first icon. */
    private static boolean iconShown(View window, RecyclerView moreApps) {
        // The RecyclerView binds view holders only during layout, so the window is laid out again
        // on each poll.
        layOut(window);
        RecyclerView.ViewHolder first = moreApps.findViewHolderForAdapterPosition(0);
        // A holder whose icon does not yet hold a BitmapDrawable counts as not shown.
        return first != null && ((MoreAppsAdapter.Holder) first).icon.getDrawable() instanceof BitmapDrawable;
    }

    private static void layOut(View window) {
        window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 720, 1280);
    }

    private static File savePng(View window, File file) throws Exception {
        // These must match the size used in layOut, or the drawn window would be cropped or leave
        // blank space.
        int width = 720;
        int height = 1280;
        layOut(window);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // Creates target/ if it is missing; the result of mkdirs is not checked, so a failure
        // shows up when the stream opens.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
