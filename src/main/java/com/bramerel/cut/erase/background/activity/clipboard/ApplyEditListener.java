/*
 * Click handler that picks the image for the blur view, gives the colour picker a capture of the
 * editor, and swaps the dialog and blur view out for the picker.
 */
package com.bramerel.cut.erase.background.activity.clipboard;

import android.graphics.Bitmap;
import android.view.View;

public final class ApplyEditListener implements View.OnClickListener {
    public final ClipboardActivity activity;

    public ApplyEditListener(ClipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClipboardActivity activity = this.activity;
        Bitmap overlay = activity.overlayBitmap;
        // Priority: the overlay bitmap first, then the downloaded bitmap fitted to the current
        // bitmap's size, then the current bitmap itself.
        if (overlay != null) {
            activity.blurImageView.setImageBitmap(overlay);
        } else {
            Bitmap blurSource = activity.downloadedBitmap;
            if (blurSource != null) {
                activity.blurredBitmap = activity.fitBitmap(blurSource, activity.currentBitmap.getWidth(), activity.currentBitmap.getHeight());
                activity.blurImageView.setImageBitmap(activity.blurredBitmap);
            } else {
                activity.blurImageView.setImageBitmap(activity.currentBitmap);
            }
        }
        activity.imageColorPickerView.setSourceBitmap(ClipboardActivity.captureEditorBitmap(activity));
        activity.colorDialogLayout.setVisibility(View.GONE);
        activity.imageColorPickerView.setVisibility(View.VISIBLE);
        activity.blurImageView.setVisibility(View.GONE);
    }
}
