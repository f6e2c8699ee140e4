/*
 * Dialog button handler whose action code picks the effect: 0 closes the whole activity, and any
 * other value only dismisses the dialog.
 */
package com.bramerel.cut.erase.background.activity.clipboard;

import android.content.DialogInterface;

public final class ClipboardDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ClipboardActivity activity;

    public ClipboardDialogListener(ClipboardActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
