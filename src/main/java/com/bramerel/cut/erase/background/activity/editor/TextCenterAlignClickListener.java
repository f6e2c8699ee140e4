/*
 * Center-aligns the text being edited. It stores the alignment in currentTextStyle and on the
 * static operationText, copies operationText's measured size into the style, and pushes the style
 * to textSticker and the align icons.
 */
package com.bramerel.cut.erase.background.activity.editor;

import android.view.View;

public final class TextCenterAlignClickListener implements android.view.View.OnClickListener {
    public final EditorActivity activity;

    public TextCenterAlignClickListener(EditorActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.currentTextStyle.alignment = View.TEXT_ALIGNMENT_CENTER;
        EditorActivity.operationText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // The text is set with a trailing space and then trimmed, so it changes twice; "  Hi "
        // becomes "Hi " and then "Hi".
        EditorActivity.operationText.setText(EditorActivity.operationText.getText().toString().trim() + " ");
        EditorActivity.operationText.setText(EditorActivity.operationText.getText().toString().trim());
        this.activity.currentTextStyle.heightPx = EditorActivity.operationText.getMeasuredHeight();
        this.activity.currentTextStyle.widthPx = EditorActivity.operationText.getMeasuredWidth();
        this.activity.textSticker.applyStyle(this.activity.currentTextStyle);
        this.activity.updateTextAlignIcons(this.activity.currentTextStyle);
    }
}
