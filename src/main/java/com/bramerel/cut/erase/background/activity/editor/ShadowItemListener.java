/*
 * Applies picks from two text color grids. Mode 0 sets the text color and records the position in
 * styleIndex. Any other mode sets the shadow color, draws it on the static operationText preview
 * and copies the preview's measured size into currentTextStyle. Every pick ends by handing
 * currentTextStyle to textSticker.applyStyle.
 */
package com.bramerel.cut.erase.background.activity.editor;

import app.cutout.ui.PositionListener;
import app.textedit.TextStyle;

import java.util.ArrayList;

public final class ShadowItemListener implements PositionListener {
    public final ArrayList colors;
    public final int mode;
    public final EditorActivity activity;

    public ShadowItemListener(EditorActivity activity, ArrayList colors, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public final void onItemSelected(int i) {
        int which = mode;

        ArrayList colors = this.colors;
        EditorActivity act = activity;
        switch (which) {
            case 0: {
                act.textColorAdapter.setFilter(i);
                // The text color goes only to the style and the sticker; the preview view is not
                // recolored here.
                act.currentTextStyle.textColor = (Integer) colors.get(i);
                TextStyle style = act.currentTextStyle;
                style.styleIndex = i;
                act.textSticker.applyStyle(style);
                return;
            }
            default: {
                act.shadowColorAdapter.setFilter(i);
                act.currentTextStyle.backgroundIndex = i;
                // A value of 1 stands for "no shadow".
                if (((Integer) colors.get(i)).intValue() == 1) {
                    // A shadow with color 0 is fully transparent, so the preview shows none.
                    EditorActivity.operationText.setShadowLayer(1.0F, 0.0F, 0.0F, 0);
                    act.currentTextStyle.heightPx = EditorActivity.operationText.getMeasuredHeight();
                    act.currentTextStyle.widthPx = EditorActivity.operationText.getMeasuredWidth();
                    TextStyle style = act.currentTextStyle;
                    style.shadowColor = 0;
                    style.shadowDx = 0;
                    style.shadowDy = 0;
                    act.textSticker.applyStyle(style);
                    // 15 is the value that TextSeekBarListener's mode 2 treats as no offset, and
                    // the blur goes back to 0.
                    act.angleSeekBar.setProgress(15);
                    act.blurSeekBar.setProgress(0);
                } else {
                    TextStyle style = act.currentTextStyle;
                    // Keeps the current blur radius and offsets and swaps only the color.
                    EditorActivity.operationText.setShadowLayer(style.shadowRadius, style.shadowDx, style.shadowDy, (Integer) colors.get(i));
                    act.currentTextStyle.heightPx = EditorActivity.operationText.getMeasuredHeight();
                    act.currentTextStyle.widthPx = EditorActivity.operationText.getMeasuredWidth();
                    act.currentTextStyle.shadowColor = (Integer) colors.get(i);
                    act.textSticker.applyStyle(act.currentTextStyle);
                }

            }
        }
    }
}
