/*
 * Only dismisses the dialog. Unlike the rate button it stores nothing, so the rate-us dialog can
 * be offered again.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

import com.bramerel.cut.erase.background.activity.MainActivity;

/** The rate-us dialog's "later" button: closes the dialog. */
public final class LaterClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public LaterClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
