/*
 * Updates the shared currentTextStyle and the static operationText preview when the check box
 * changes. After a 50 ms delay it copies the preview's measured size into the style and applies
 * the style to the text sticker, if one exists.
 */
package checks;

import android.os.Handler;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.bramerel.cut.erase.background.activity.editor.EditorActivity;

/**
 * "Full-width background" check box of the text tool (kind 3): acts only on a user's change,
 * stretching or wrapping the preview text and pushing the style to the text sticker.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final EditorActivity activity;

    public CheckedChangeListener(int kind, EditorActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EditorActivity editor = activity;
        // With sliderTracking false nothing runs, not even the update of the style flag.
        if (!editor.sliderTracking) {
            return;
        }
        editor.currentTextStyle.fullWidth = isChecked;
        ViewGroup.LayoutParams params = EditorActivity.operationText.getLayoutParams();
        // If the preview has no layout params yet, only the style flag changes; the delayed
        // measurement still runs.
        if (params != null) {
            params.width = isChecked ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            EditorActivity.operationText.setLayoutParams(params);
        }
        // The size is read once the preview has been laid out with the new width, as the other
        // text controls do.
        new Handler().postDelayed(() -> {
            editor.currentTextStyle.heightPx = EditorActivity.operationText.getMeasuredHeight();
            editor.currentTextStyle.widthPx = EditorActivity.operationText.getMeasuredWidth();
            // The sticker is read when the delay ends, so a sticker removed during those 50 ms is
            // skipped.
            if (editor.textSticker != null) {
                editor.textSticker.applyStyle(editor.currentTextStyle);
            }
        }, 50L);
    }
}
