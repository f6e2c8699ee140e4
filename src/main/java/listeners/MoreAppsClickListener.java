/*
 * Reads the more_apps_link string resource on each tap and passes it to ImageUtils.openLink.
 */
package listeners;

import android.view.View;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.MainActivity;

/** The home screen's "more" button: opens the store page listing the maker's apps. */
public final class MoreAppsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MoreAppsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageUtils.openLink(activity, activity.getString(R.string.more_apps_link));
    }
}
