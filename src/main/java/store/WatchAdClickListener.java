/*
 * When the device is online, builds and shows a dialog that offers to watch an ad. Its show button
 * is wired to ShowAdClickListener and its cancel button to DismissDialogClickListener. When
 * offline, the click only shows a toast.
 */
package store;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.store.DownloadActivity;

public final class WatchAdClickListener implements View.OnClickListener {
    public final DownloadActivity activity;

    public WatchAdClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ImageUtils.isNetworkConnected(this.activity.self)) {
            Dialog dialog = new Dialog(this.activity.self);
            dialog.setContentView(R.layout.dialog_watch_ad_layout);
            // A transparent window background lets the layout's own shape show in place of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialog.findViewById(R.id.btnShow).setOnClickListener(new ShowAdClickListener(this.activity, dialog));
            dialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissDialogClickListener(dialog));
            dialog.show();
            // Returning here skips the offline toast below.
            return;
        }
        Toast.makeText(this.activity.self, "Please check your internet connection !", Toast.LENGTH_SHORT).show();
    }
}
