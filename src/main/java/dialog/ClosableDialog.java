/*
 * Thin Dialog subclass: closeDialog just calls dismiss, and the second constructor applies a theme
 * resource.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;

/** The app's dialog: a plain Dialog that is closed through closeDialog. */
public class ClosableDialog extends Dialog {
    public ClosableDialog(Context context) {
        super(context);
    }

    public ClosableDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void closeDialog() {
        dismiss();
    }
}
