/*
 * Opens the drawer at GravityCompat.START, which is the left edge in left-to-right layouts and the
 * right edge in right-to-left ones.
 */
package listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.bramerel.cut.erase.background.activity.MainActivity;

/** The home screen's menu button: opens the side drawer. */
public final class DrawerClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DrawerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawerLayout.openDrawer(GravityCompat.START);
    }
}
