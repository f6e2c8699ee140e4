/*
 * Drives the text background corner radius from a slider. While the shared sliderTracking flag is
 * set, each change shows the value and stores it in currentTextStyle.backgroundRadius. It then
 * redraws the operationText background with the stored tint and alpha, copies the preview's
 * measured size and reapplies the style to textSticker. Touching the slider sets the flag, and
 * releasing it snaps the value to a multiple of ten.
 */
package com.bramerel.cut.erase.background.activity.editor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.SeekBar;

import app.core.DimenUtils;

import java.util.Objects;

public final class CornerRadiusListener implements SeekBar.OnSeekBarChangeListener {

    public final EditorActivity activity;

    public CornerRadiusListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EditorActivity act = activity;

        // Changes that arrive while sliderTracking is false are dropped, for example progress set
        // from code before the user touches a slider.
        if (!act.sliderTracking) {
            return;
        }
        act.borderRadiusValue.setText(String.valueOf(progress));

        act.currentTextStyle.backgroundRadius = progress;

        Math.round(progress / 10);
        GradientDrawable borderShape = new GradientDrawable();
        Context baseContext = act.getBaseContext();
        Objects.requireNonNull(baseContext);
        // The progress is treated as dp.
        borderShape.setCornerRadius(DimenUtils.dpToPx(baseContext, progress));
        int red = Color.red(act.currentTextStyle.backgroundTint);
        int green = Color.green(act.currentTextStyle.backgroundTint);
        int blue = Color.blue(act.currentTextStyle.backgroundTint);

        borderShape.setColor(Color.argb(act.currentTextStyle.backgroundAlpha, red, green, blue));
        EditorActivity.operationText.setBackground(borderShape);

        act.currentTextStyle.heightPx = EditorActivity.operationText.getMeasuredHeight();
        act.currentTextStyle.widthPx = EditorActivity.operationText.getMeasuredWidth();

        act.textSticker.applyStyle(act.currentTextStyle);
        act.textSticker.applyStyle(act.currentTextStyle);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        activity.sliderTracking = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Snap to the nearest multiple of ten.
        seekBar.setProgress(Math.round((seekBar.getProgress() + 5) / 10) * 10);
    }
}
