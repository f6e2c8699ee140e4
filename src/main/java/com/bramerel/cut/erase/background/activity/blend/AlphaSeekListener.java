package com.bramerel.cut.erase.background.activity.blend;

import android.util.Log;
import android.widget.SeekBar;

import app.blend2.BlendLayer;

/**
 * Maps the seek bar's 0–100 range to a paint alpha of 0–255 on layer 1.
 */
public final class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BlendActivity activity;

    public AlphaSeekListener(BlendActivity activity) {
        this.activity = activity;
    }

    public BlendLayer alphaSticker;

    @Override
    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {

        // Only user changes set alpha. alphaSticker is set only between the start and stop of
        // tracking, so a change by key or accessibility action takes layer 1 directly.
        if(fromUser) {
            BlendLayer blendLayer = alphaSticker != null ? alphaSticker : activity.blendView.getStickerList().get(1);
            // Integer division truncates: 50 gives 127 and 100 gives 255.
            int newAlpha = progress * 255 / 100 + 0;
            activity.alpha = newAlpha;
            Log.d("alpha",""+activity.alpha);
            blendLayer.paint.setAlpha(newAlpha);
            activity.blendView.invalidate();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {

        // The top layer is captured once per drag, so layer 1 must exist when the drag starts.
        alphaSticker = (BlendLayer) activity.blendView.getStickerList().get(1);

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
        alphaSticker = null;
    }
}
