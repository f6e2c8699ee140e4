/*
 * Runnable that finishes a text background width change. It copies the slider progress into the
 * editor's current text style as padding. It then reads the shared static preview view's measured
 * height and width into the style. Last, it re-applies the whole style to the editor's text
 * sticker, so the sticker picks up both the padding and the new size in one call.
 */
package task;

import com.bramerel.cut.erase.background.activity.editor.EditorActivity;
import com.bramerel.cut.erase.background.activity.editor.TextSeekBarListener;

/**
 * Delayed step of the text background width slider (kind 7): once the preview has been laid out
 * with the new padding, stores it and the measured size and pushes the style to the sticker.
 */
public final class DelayedTask implements Runnable {
    public final TextSeekBarListener owner;
    public final int progress;
    public final int kind;

    public DelayedTask(TextSeekBarListener owner, int progress, int kind) {
        this.owner = owner;
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public void run() {
        EditorActivity activity = owner.activity;
        activity.currentTextStyle.paddingDp = progress;
        activity.currentTextStyle.heightPx = EditorActivity.operationText.getMeasuredHeight();
        activity.currentTextStyle.widthPx = EditorActivity.operationText.getMeasuredWidth();
        activity.textSticker.applyStyle(activity.currentTextStyle);
    }
}
