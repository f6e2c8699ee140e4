/*
 * Applies a pick from a color grid to the activity's currentTextStyle and then reapplies that
 * style to textSticker. Mode 0 sets the text stroke color. Any other mode sets the text
 * background, which is drawn on the static operationText preview as a rounded GradientDrawable.
 * colors must hold an Integer at every position that can be picked, since both branches unbox
 * colors.get(i).
 */
package com.bramerel.cut.erase.background.activity.editor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import app.cutout.ui.PositionListener;
import app.core.DimenUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class ColorItemListener implements PositionListener {
    public final ArrayList colors;
    public final int mode;
    public final EditorActivity activity;

    public ColorItemListener(EditorActivity activity, ArrayList colors, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public final void onItemSelected(int i) {
        int idx = mode;

        ArrayList colorList = colors;
        EditorActivity act = activity;
        switch (idx) {
            case 0:
                // The position itself, not the color, goes to the adapter and to shadowLayer.
                act.borderColorAdapter.setFilter(i);
                act.currentTextStyle.shadowLayer = i;
                // A value of 1 stands for "no stroke".
                if (((Integer) colorList.get(i)).intValue() == 1) {
                    act.currentTextStyle.strokeColor = 0;
                    act.currentTextStyle.hasStroke = false;
                    act.textSticker.applyStyle(act.currentTextStyle);
                    // Turning the stroke off also moves the border slider back to 0.
                    act.borderSeekBar.setProgress(0);
                } else {
                    act.currentTextStyle.hasStroke = true;
                    act.currentTextStyle.strokeColor = ((Integer) colorList.get(i)).intValue();
                    act.textSticker.applyStyle(act.currentTextStyle);
                }

                return;
            default: {
                act.bgColorAdapter.setFilter(i);
                act.currentTextStyle.cornerRadiusDp = i;
                int tint = ((Integer) colorList.get(i)).intValue();
                int red = Color.red(tint);
                int green = Color.green(tint);
                int blue = Color.blue(tint);
                GradientDrawable borderShape = new GradientDrawable();
                // Only RGB comes from the picked color and alpha comes from backgroundAlpha, so
                // with alpha 128 the color 0xFF336699 is drawn as 0x80336699.
                borderShape.setColor(Color.argb(act.currentTextStyle.backgroundAlpha, red, green, blue));
                Context baseContext = act.getBaseContext();
                Objects.requireNonNull(baseContext);
                // backgroundRadius is kept in dp and converted with DimenUtils.dpToPx before
                // drawing.
                borderShape.setCornerRadius(DimenUtils.dpToPx(baseContext, act.currentTextStyle.backgroundRadius));
                EditorActivity.operationText.setBackground(borderShape);
                // The value 1 marks no background and clears hasBackground; the drawable is still
                // built from that value.
                if (((Integer) colorList.get(i)).intValue() == 1) {
                    act.currentTextStyle.hasBackground = false;
                } else {
                    act.currentTextStyle.hasBackground = true;
                }

                act.currentTextStyle.backgroundTint = tint;
                // These sizes come from the preview's most recent measure pass and are stored with
                // the style before it is reapplied.
                act.currentTextStyle.heightPx = EditorActivity.operationText.getMeasuredHeight();
                act.currentTextStyle.widthPx = EditorActivity.operationText.getMeasuredWidth();
                act.textSticker.applyStyle(act.currentTextStyle);
            }
        }
    }
}
