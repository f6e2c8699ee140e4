/*
 * Sets the picture_prompt_dialog layout as content at construction, so its views can be looked up
 * right after new, and lets back dismiss the dialog.
 */
package common;

import android.app.Dialog;
import android.content.Context;

import com.bramerel.cut.erase.background.R;

/**
 * Small message dialog of the picker: a text (tv_content) and an OK button (btnOk).
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        setContentView(R.layout.picture_prompt_dialog);
        setCancelable(true);
    }
}
