/*
 * Catches the back key in onKeyPreIme, which sees key events before the input method does, so it
 * arrives here even while the keyboard is up.
 */
package com.bramerel.cut.erase.background.activity.editor.AddText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.textedit.TextEditDialog;

/**
 * Input field of the text dialog. The back key, which the keyboard would otherwise take, cancels
 * the dialog the way its Cancel button does.
 */
public class CustomEditText extends AppCompatEditText {
    private TextEditDialog editDialog;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEditText(TextEditDialog dialog) {
        this.editDialog = dialog;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // With no dialog or cancel button set through setOnEditText, the back key falls to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && editDialog != null && editDialog.cancelButton != null) {
            // Both down and up are consumed, but the click fires only on up, so one press cancels
            // the dialog once.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                editDialog.cancelButton.performClick();
            }
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
