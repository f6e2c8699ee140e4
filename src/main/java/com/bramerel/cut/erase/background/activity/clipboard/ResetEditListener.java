/*
 * Click handler that refreshes the colour picker from a capture of the editor, hides the colour
 * dialog and shows the picker; unlike ApplyEditListener, it leaves the blur view's image and
 * visibility unchanged.
 */
package com.bramerel.cut.erase.background.activity.clipboard;

import android.view.View;

public final class ResetEditListener implements View.OnClickListener {
    public final ClipboardActivity activity;

    public ResetEditListener(ClipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClipboardActivity clipboardActivity = this.activity;
        clipboardActivity.imageColorPickerView.setSourceBitmap(ClipboardActivity.captureEditorBitmap(clipboardActivity));
        clipboardActivity.colorDialogLayout.setVisibility(View.GONE);
        clipboardActivity.imageColorPickerView.setVisibility(View.VISIBLE);
    }
}
