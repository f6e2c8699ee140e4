/*
 * Handles the show button of the watch-ad dialog. If a rewarded ad has been loaded, it attaches a
 * content callback and shows the ad. Otherwise, if ad loading was marked cancelled, it hides the
 * download and use buttons, shows progress, and starts the download directly when the device is
 * online. The dialog is dismissed at the end on both paths.
 */
package store;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.bramerel.cut.erase.background.Utils.AdEventCallback;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.store.DownloadActivity;

import base.SplashGate;

public final class ShowAdClickListener implements View.OnClickListener {
    public final DownloadActivity activity;
    public final Dialog dialog;

    public ShowAdClickListener(DownloadActivity activity,
                                     Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.rewardDialog != null) {
            this.activity.rewardDialog.setFullScreenContentCallback(new AdEventCallback(3, this.activity));
            // The ad is shown from activity.self, with a SplashGate as the listener for the earned
            // reward.
            this.activity.rewardDialog.show(this.activity.self, new SplashGate(24, this.activity));
        } else {
            DownloadActivity activity = this.activity;
            // When no ad is loaded and isCancelled is false, the only effect of the click is that
            // the dialog is dismissed.
            if (activity.isCancelled) {
                activity.downloadButtonLayout.setVisibility(View.GONE);
                this.activity.useButtonLayout.setVisibility(View.GONE);
                this.activity.progressBar.setVisibility(View.VISIBLE);
                if (ImageUtils.isNetworkConnected(this.activity.self)) {
                    activity =this.activity;
                    activity.startDownload();
                } else {
                    // When offline, the download button is shown again and a toast asks for a
                    // connection.
                    activity.downloadButtonLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(this.activity.self, "Please check your internet connection !",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
        this.dialog.dismiss();
    }
}
