/*
 * Click handler whose sole effect is making colorDialogLayout visible; ApplyEditListener and
 * ResetEditListener are the ones that hide it again.
 */
package com.bramerel.cut.erase.background.activity.clipboard;

import android.view.View;

public final class OpenPanelListener implements View.OnClickListener {
    public final ClipboardActivity activity;

    public OpenPanelListener(ClipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the colour dialog panel.
        activity.colorDialogLayout.setVisibility(View.VISIBLE);
    }
}
