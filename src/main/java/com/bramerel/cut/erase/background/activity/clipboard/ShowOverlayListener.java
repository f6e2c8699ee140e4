/*
 * Click handler with the same single effect as OpenPanelListener: colorDialogLayout becomes
 * visible, and no bitmap, picker or blur view changes.
 */
package com.bramerel.cut.erase.background.activity.clipboard;

import android.view.View;

public final class ShowOverlayListener implements View.OnClickListener {
    public final ClipboardActivity activity;

    public ShowOverlayListener(ClipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the colour dialog panel.
        activity.colorDialogLayout.setVisibility(View.VISIBLE);
    }
}
