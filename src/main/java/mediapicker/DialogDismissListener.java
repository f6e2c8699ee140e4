/*
 * Closes the given CustomDialog when clicked; used for the OK button of the selection-limit
 * dialog.
 */
package mediapicker;

import android.view.View;

import common.CustomDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final CustomDialog dialog;

    public DialogDismissListener(CustomDialog customDialog) {
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
