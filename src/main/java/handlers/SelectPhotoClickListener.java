/*
 * Routes the exit button through the activity's onBackPressed, so whatever back handling that
 * activity has also runs for the button.
 */
package handlers;

import android.view.View;

import com.bramerel.cut.erase.background.activity.cutout.CutOutPhotosSelectActivity;

/**
 * Exit button of the saved cut-outs screen: leaves it as Back does.
 */
public final class SelectPhotoClickListener implements View.OnClickListener {
    public final CutOutPhotosSelectActivity activity;

    public SelectPhotoClickListener(CutOutPhotosSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
