/*
 * Copies each change in the text dialog's input into the dialog's style and the shared static
 * preview; other kinds, and the before and after callbacks, do nothing.
 */
package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import app.textedit.TextEditDialog;

/**
 * Text watchers selected by kind. Kind 2 follows the text dialog's input: the style's text and
 * the shared preview take each change.
 */
public final class TextInputWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public TextInputWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (kind == 2) {
            TextEditDialog dialog = (TextEditDialog) target;
            // The style always takes the text, even when no preview is showing.
            dialog.style.text = s.toString();
            // previewView is static and may be null, so the preview is updated only while one
            // exists.
            if (TextEditDialog.previewView != null) {
                TextEditDialog.previewView.setText(s);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
