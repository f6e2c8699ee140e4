/*
 * Done button handler. Null or empty style text is treated as a cancel, and the opening text is
 * put back into the style. Otherwise the preview's measured size is stored in the style and the
 * style is passed to onApply.
 */
package app.textedit;

import android.view.View;

public final class DoneClickListener implements View.OnClickListener {
    public final TextEditDialog editDialog;

    public DoneClickListener(TextEditDialog dialog) {
        editDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TextEditDialog dialog = editDialog;
        
        if (dialog.style.text == null || dialog.style.text.length() == 0) {
            dialog.style.text = dialog.currentText;
            dialog.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            dialog.callback.onCancel();
            dialog.dismiss();
        } else {
            // Unlike the cancel path, this branch reads previewView without a null check. Its
            // measured size becomes the width and height that TextSticker uses for its box.
            dialog.style.widthPx = TextEditDialog.previewView.getMeasuredWidth();
            dialog.style.heightPx = TextEditDialog.previewView.getMeasuredHeight();
            dialog.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            dialog.callback.onApply(dialog.style);
            dialog.dismiss();
        }
    }
}
