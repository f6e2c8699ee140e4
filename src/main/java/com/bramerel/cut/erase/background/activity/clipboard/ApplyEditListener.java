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
        if (overlay != null) {
            activity.blurImageView.setImageBitmap(overlay);
        } else {
            Bitmap blurSource = activity.blurSourceBitmap;
            if (blurSource != null) {
                activity.resizedBlurBitmap = activity.fitBitmap(blurSource, activity.displayBitmap.getWidth(), activity.displayBitmap.getHeight());
                activity.blurImageView.setImageBitmap(activity.resizedBlurBitmap);
            } else {
                activity.blurImageView.setImageBitmap(activity.displayBitmap);
            }
        }
        activity.imageColorPickerView.setPickerBitmap(ClipboardActivity.captureDrawing(activity));
        activity.colorDialogLayout.setVisibility(8);
        activity.imageColorPickerView.setVisibility(0);
        activity.blurImageView.setVisibility(8);
    }
}
