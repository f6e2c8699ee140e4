/*
 * Seek bar handler whose kind picks what the progress drives: 0 the background blur, 1 the outline
 * width, and any other value the outline radius. The outline values go into static fields of
 * OutlineSticker, so they apply to every outline sticker, and the sticker view is redrawn. The
 * blur branch stores the new radius, then chooses a source bitmap by availability before updating
 * the blur view.
 */
package com.bramerel.cut.erase.background.activity.clipboard;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import app.sticker.OutlineSticker;

public final class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final ClipboardActivity activity;

    public ProgressChangeListener(ClipboardActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        int kind = this.kind;
        ClipboardActivity activity = this.activity;
        switch (kind) {
            case 0:
                // The radius is stored before any branch, so later loads in
                // ClipboardBitmapCallback also use it.
                activity.blurRadius = progress;
                Bitmap blurSource = activity.downloadedBitmap;
                // A downloaded background is refitted, not reblurred. Its target size comes from
                // the colour source when a colour was picked, else from lastBitmap, else from the
                // photo.
                if (blurSource != null) {
                    if (activity.colorPicked) {
                        activity.blurredBitmap = activity.fitBitmap(blurSource, activity.colorSourceBitmap.getWidth(), activity.colorSourceBitmap.getHeight());
                    } else {
                        Bitmap lastBitmap = activity.lastBitmap;
                        if (lastBitmap != null) {
                            activity.blurredBitmap = activity.fitBitmap(blurSource, lastBitmap.getWidth(), activity.lastBitmap.getHeight());
                        } else {
                            activity.blurredBitmap = activity.fitBitmap(blurSource, activity.photoBitmap.getWidth(), activity.photoBitmap.getHeight());
                        }
                    }
                    activity.blurImageView.setImageBitmap(activity.blurredBitmap);
                } else {
                    Bitmap source = activity.colorSourceBitmap;
                    ClipboardActivity context = activity;
                    // Without a download, a colour source is blurred directly with the new
                    // progress value.
                    if (source != null) {
                        Bitmap blurred = activity.blurredBitmap = ClipboardActivity.blurBitmap(context, source, progress);
                        activity.blurImageView.setImageBitmap(blurred);
                    } else {
                        // Next comes a frame bitmap, refitted with the same size choice as above,
                        // except that a picked colour sizes it to the photo.
                        Bitmap fallback = activity.frameBitmap;
                        if (fallback != null) {
                            if (activity.colorPicked) {
                                activity.blurredBitmap = activity.fitBitmap(fallback, activity.photoBitmap.getWidth(), activity.photoBitmap.getHeight());
                            } else {
                                Bitmap lastBitmap = activity.lastBitmap;
                                if (lastBitmap != null) {
                                    activity.blurredBitmap = activity.fitBitmap(fallback, lastBitmap.getWidth(), activity.lastBitmap.getHeight());
                                } else {
                                    activity.blurredBitmap = activity.fitBitmap(fallback, activity.photoBitmap.getWidth(), activity.photoBitmap.getHeight());
                                }
                            }
                            activity.blurImageView.setImageBitmap(activity.blurredBitmap);
                        } else {
                            // Last resort: originalBitmap is blurred at the new radius.
                            Bitmap blurred = ClipboardActivity.blurBitmap(context, activity.originalBitmap, progress);
                            activity.blurImageView.setImageBitmap(blurred);
                        }
                    }
                }
                return;
            case 1:
                OutlineSticker.outlineWidth = progress;
                activity.stickerView.invalidate();
                return;
            default:
                OutlineSticker.outlineRadius = progress;
                activity.stickerView.invalidate();
                return;
        }
    }

    /**
     * Tracking start and stop need no work, because every change is applied as it happens.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
