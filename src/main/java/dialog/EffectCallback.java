package dialog;

import android.app.Dialog;
import android.content.Context;

/** The app's dialog: a plain Dialog that is closed through closeDialog. */
public class EffectCallback extends Dialog {
    public EffectCallback(Context context) {
        super(context);
    }

    public EffectCallback(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void closeDialog() {
        dismiss();
    }
}
