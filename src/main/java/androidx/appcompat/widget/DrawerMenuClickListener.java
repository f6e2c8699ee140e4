/*
 * Handles taps in the home screen's drawer list by row position: it first closes the drawer, then
 * opens a screen, the store page, a share chooser or the consent form. Rows 1 and 3 lead to the
 * same store page. Row positions must match the order of the drawer's entries; an unknown position
 * only closes the drawer.
 */
package androidx.appcompat.widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.view.GravityCompat;

import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.Utils.ResultCallback;
import com.bramerel.cut.erase.background.activity.AboutActivity;
import com.bramerel.cut.erase.background.activity.MainActivity;
import com.bramerel.cut.erase.background.activity.SettingActivity;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The home drawer's menu: Settings, Like App, Share this App, Review, About Us and, when consent
 * rules ask for it, Privacy Setting. The drawer closes after each choice.
 */
public final class DrawerMenuClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public DrawerMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closing first means the drawer is already shut when the user returns from the started
        // screen or chooser.
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        switch (position) {
            case 0:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case 1:
            case 3:
                ImageUtils.openStorePage(activity, activity.getPackageName());
                break;
            case 2:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The shared text is the store link built from the running package's name, so it
                // follows whatever package is installed.
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                activity.startActivity(Intent.createChooser(share, "Share this App"));
                break;
            case 4:
                activity.startActivity(new Intent(activity, AboutActivity.class));
                break;
            case 5:
                // The form's result goes to a ResultCallback holding this listener.
                UserMessagingPlatform.showPrivacyOptionsForm(activity, new ResultCallback(1, this));
                break;
            default:
                break;
        }
    }
}
