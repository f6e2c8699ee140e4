/*
 * A ProgressDialog whose showing and hiding may be requested from any thread. setLoading runs the
 * change at once on the main thread and otherwise posts it to the main looper, because dialog
 * windows must be changed on the UI thread.
 */
package dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A spinner dialog with a message that the user cannot cancel.
 */
public final class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setCancelable(false);
    }

    /** Shows the dialog (true) or dismisses it (false); may be called from any thread. */
    public void setLoading(boolean loading) {
        Runnable change = loading ? this::show : this::dismiss;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            change.run();
        } else {
            // From a background thread the call returns before the dialog changes, and posted
            // changes run in the order they were posted.
            new Handler(Looper.getMainLooper()).post(change);
        }
    }
}
