/*
 * Dismisses the dialog before finishing the activity, so the dialog is not left attached to a
 * window that is being destroyed.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

import com.bramerel.cut.erase.background.activity.MainActivity;

/** The rate-us dialog's exit button: closes the dialog and the home screen. */
public final class ExitClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public ExitClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
