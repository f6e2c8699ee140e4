/*
 * Runs one of two editor steps later, with target, value and position meaning different things per
 * kind. Kind 9 expects an EditorCallback target whose activity is the EditorActivity, a Typeface
 * value and a font index; every other kind expects a SplashView target and a DualBitmapSticker
 * value.
 */
package androidx.activity;

import android.graphics.Typeface;

import app.sticker.DualBitmapSticker;

import callback.EditorCallback;

import com.bramerel.cut.erase.background.activity.editor.EditorActivity;
import com.bramerel.cut.erase.background.activity.editor.splash.SplashView;

/**
 * Deferred editor steps: kind 9 applies a downloaded font to the text style and the text sticker;
 * kind 10 puts a blur shape on the splash view once it has been laid out.
 */
public final class DeferredEditorStep implements Runnable {
    public final Object target;
    public final Object value;
    public final int position;
    public final int kind;

    public DeferredEditorStep(Object target, Object value, int position, int kind, int unused) {
        this.target = target;
        this.value = value;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 9 takes the splash branch, so a wrong kind fails on the SplashView
        // cast.
        if (kind == 9) {
            EditorActivity editor = (EditorActivity) ((EditorCallback) target).activity;
            editor.currentTextStyle.typeface = (Typeface) value;
            editor.currentTextStyle.fontIndex = position;
            // The preview has been laid out with the new typeface by now; its size is the box's.
            editor.currentTextStyle.heightPx = EditorActivity.operationText.getMeasuredHeight();
            editor.currentTextStyle.widthPx = EditorActivity.operationText.getMeasuredWidth();
            // Without a text sticker the new font and box size stay in the style alone.
            if (editor.textSticker != null) {
                editor.textSticker.applyStyle(editor.currentTextStyle);
            }
        } else {
            ((SplashView) target).setSticker((DualBitmapSticker) value, position);
        }
    }
}
