/*
 * Each click starts the screen's background task with kind 5, the same one the leave dialog's save
 * button starts; repeated clicks each start a new task.
 */
package spiralhelper;

import android.view.View;

import com.bramerel.cut.erase.background.activity.spiral.SpiralActivity;

import app.background.task.BackgroundTask;

/**
 * Save button of the spiral screen: captures and saves the composition in the background.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final SpiralActivity activity;

    public SaveClickListener(SpiralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new BackgroundTask(this.activity, 5).execute();
    }
}
