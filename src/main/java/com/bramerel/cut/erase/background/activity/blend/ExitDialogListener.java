/*
 * Serves both buttons of BlendActivity's back-press dialog: action 0 finishes the activity, and
 * any other action only dismisses the dialog, so the user stays in the editor.
 */
package com.bramerel.cut.erase.background.activity.blend;

import android.content.DialogInterface;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final BlendActivity activity;

    public ExitDialogListener(BlendActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0: {
                activity.finish();

                return;
            }

            default: {

                dialogInterface.dismiss();
            }
        }
    }
}
