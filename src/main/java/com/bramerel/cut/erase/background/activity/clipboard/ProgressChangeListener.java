package com.bramerel.cut.erase.background.activity.clipboard;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import app.sticker.OutlineSticker;

/**
 * Kind 0 drives the blur radius, 1 the outline width, and anything else the outline radius. The
 * last two write static fields shared by every OutlineSticker.
 */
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
                // With a blur source present, it is only refitted, not blurred with progress. The
                // target size is sourceBitmap when a colour was picked, otherwise lastBitmap,
                // otherwise photoBitmap.
                activity.blurRadius = progress;
                Bitmap blurSource = activity.blurSourceBitmap;
                if (blurSource != null) {
                    if (activity.colorPicked) {
                        activity.resizedBlurBitmap = activity.fitBitmap(blurSource, activity.sourceBitmap.getWidth(), activity.sourceBitmap.getHeight());
                    } else {
                        Bitmap lastBitmap = activity.lastBitmap;
                        if (lastBitmap != null) {
                            activity.resizedBlurBitmap = activity.fitBitmap(blurSource, lastBitmap.getWidth(), activity.lastBitmap.getHeight());
                        } else {
                            activity.resizedBlurBitmap = activity.fitBitmap(blurSource, activity.photoBitmap.getWidth(), activity.photoBitmap.getHeight());
                        }
                    }
                    activity.blurImageView.setImageBitmap(activity.resizedBlurBitmap);
                } else {
                    // Without a blur source, sourceBitmap is re-blurred with progress. Failing
                    // that, originalBitmap is blurred.
                    Bitmap source = activity.sourceBitmap;
                    ClipboardActivity context = activity.context;
                    if (source != null) {
                        Bitmap blurred = activity.blurredBitmap = ClipboardActivity.blur(context, source, progress);
                        activity.blurImageView.setImageBitmap(blurred);
                    } else {
                        Bitmap fallback = activity.fallbackBitmap;
                        if (fallback != null) {
                            if (activity.colorPicked) {
                                activity.resizedBlurBitmap = activity.fitBitmap(fallback, source.getWidth(), activity.sourceBitmap.getHeight());
                            } else {
                                Bitmap lastBitmap = activity.lastBitmap;
                                if (lastBitmap != null) {
                                    activity.resizedBlurBitmap = activity.fitBitmap(fallback, lastBitmap.getWidth(), activity.lastBitmap.getHeight());
                                } else {
                                    activity.resizedBlurBitmap = activity.fitBitmap(fallback, activity.photoBitmap.getWidth(), activity.photoBitmap.getHeight());
                                }
                            }
                            activity.blurImageView.setImageBitmap(activity.resizedBlurBitmap);
                        } else {
                            Bitmap blurred = ClipboardActivity.blur(context, activity.originalBitmap, progress);
                            activity.blurImageView.setImageBitmap(blurred);
                        }
                    }
                }
                return;
            case 1:
                OutlineSticker.outlineWidth = progress;
                return;
            default:
                OutlineSticker.outlineRadius = progress;
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
