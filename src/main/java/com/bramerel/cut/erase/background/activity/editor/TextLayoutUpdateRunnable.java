/*
 * Applies a letter spacing from TextSeekBarListener to the text being edited. When run, it stores
 * the spacing in the owner activity's currentTextStyle, copies operationText's measured height and
 * width into that style, and applies the style to textSticker.
 */
package com.bramerel.cut.erase.background.activity.editor;

import app.textedit.TextStyle;

public final class TextLayoutUpdateRunnable implements Runnable {
    public final TextSeekBarListener owner;
    public final float letterSpacing;

    public TextLayoutUpdateRunnable(TextSeekBarListener owner, float letterSpacing) {
        this.owner = owner;
        this.letterSpacing = letterSpacing;
    }

    public final void run() {
        TextStyle textStyle = this.owner.activity.currentTextStyle;
        textStyle.letterSpacing = letterSpacing;
        textStyle.heightPx = EditorActivity.operationText.getMeasuredHeight();
        owner.activity.currentTextStyle.widthPx = EditorActivity.operationText.getMeasuredWidth();
        owner.activity.textSticker.applyStyle(owner.activity.currentTextStyle);
    }
}
