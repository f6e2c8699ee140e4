/*
 * Cancel button handler: it hides the keyboard, puts the text the dialog opened with back into the
 * preview and the style, tells the callback the edit was cancelled, and dismisses the dialog.
 */
package app.textedit;

import android.view.View;
import android.widget.TextView;

public final class CancelClickListener implements View.OnClickListener {
    public final TextEditDialog editDialog;

    public CancelClickListener(TextEditDialog dialog) {
        editDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TextEditDialog dialog = editDialog;
        dialog.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // previewView is a shared static that may be null, so the preview is updated only when it
        // exists.
        TextView preview = TextEditDialog.previewView;
        if (preview != null) {
            preview.setText(dialog.currentText);
        }
        dialog.style.text = dialog.currentText;
        dialog.callback.onCancel();
        dialog.dismiss();
    }
}
