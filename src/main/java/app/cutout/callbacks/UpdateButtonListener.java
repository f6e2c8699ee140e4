/*
 * Sends the about screen's update button to the store page of the running app.
 */
package app.cutout.callbacks;

import android.view.View;

import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.AboutActivity;

/** The about screen's update button: opens the app's store page. */
public final class UpdateButtonListener implements View.OnClickListener {
    public final AboutActivity activity;

    public UpdateButtonListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The installed package name is used, so the page always matches the app actually running.
        ImageUtils.openStorePage(activity, activity.getPackageName());
    }
}
