/*
 * The action is fixed when the listener is built and decides what happens, whichever button
 * reported the click. Leaving finishes the screen directly, while staying and saving both dismiss
 * the dialog first.
 */
package spiralhelper;

import android.content.DialogInterface;

import com.bramerel.cut.erase.background.activity.spiral.SpiralActivity;

import app.background.task.BackgroundTask;

/**
 * Buttons of the spiral screen's leave dialog: 0 leaves, 1 stays, 2 saves the composition.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final SpiralActivity activity;
    public final int action;

    public DialogClickListener(SpiralActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            case 2:
                dialog.dismiss();
                // Starts the same save task, kind 5, that the save button starts.
                new BackgroundTask(this.activity, 5).execute();
                return;
            default:
                dialog.dismiss();
        }
    }
}
