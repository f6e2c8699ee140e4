/*
 * When clicked, checks that the download activity's zip file exists. If it does, the activity
 * finishes with result code 901 and an aBoolean extra set to true. If the file is missing, the
 * click does nothing.
 */
package store;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bramerel.cut.erase.background.activity.store.DownloadActivity;

import java.io.File;

public final class FinishWithResultClickListener implements View.OnClickListener {

    public final DownloadActivity activity;

    public FinishWithResultClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.zipFile.exists()) {

            // When the path is a directory, its entries are only logged by path and name. This
            // does not change the result.
            if (this.activity.zipFile.isDirectory()) {
                File[] listFiles = this.activity.zipFile.listFiles();
                for (int i = 0; i < listFiles.length; i++) {
                    Log.d("DownloadActivity", listFiles[i].getAbsolutePath());
                    Log.d("DownloadActivity", listFiles[i].getName());
                }
            }
            Intent data = new Intent();
            data.putExtra("aBoolean", true);
            // The caller receives 901 as the result code, together with the data intent.
            this.activity.setResult(901, data);
            this.activity.finish();
        }
    }
}
