/*
 * Handles a dialog button for EditorActivity according to the action fixed at construction. Action
 * 0 finishes the activity; any other value dismisses the dialog and sets currentTool to
 * EditorMode.NONE.
 */
package com.bramerel.cut.erase.background.activity.editor;

import android.content.DialogInterface;

import mode.EditorMode;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final EditorActivity activity;

    public ExitDialogClickListener(EditorActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                dialog.dismiss();
                activity.currentTool = EditorMode.NONE;
                break;
        }
    }
}
