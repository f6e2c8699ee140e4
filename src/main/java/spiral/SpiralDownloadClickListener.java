/*
 * Handles a tap on one spiral resource in the list. Unless a download is running, it marks the
 * adapter pending and selects the item and its category. It then either shows the resource's back
 * and front images from local storage or hands the missing files to the download service. The
 * three File fields only decide whether the tap may go ahead; the files actually shown are rebuilt
 * from the activity's files directory. With no usable local files and no network, it shows a
 * check-internet toast instead.
 */
package spiral;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.cutout.ui.ResourceAdapter;

import com.bramerel.cut.erase.background.Model.Category;
import com.bramerel.cut.erase.background.Model.Resource;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.spiral.SpiralActivity;
import com.bramerel.cut.erase.background.service.DataDownloader;

import app.spiral.SpiralListener;

import java.io.File;

public final class SpiralDownloadClickListener implements View.OnClickListener {

    public final ResourceAdapter host;
    public final File backFile;
    public final File frontFile;
    public final File thumbFile;
    public final Resource resource;
    public final int position;

    public SpiralDownloadClickListener(ResourceAdapter host, File backFile, File frontFile, File thumbFile, Resource resource, int position) {
        this.host = host;
        this.backFile = backFile;
        this.frontFile = frontFile;
        this.thumbFile = thumbFile;
        this.resource = resource;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // While the download service reports that it is running, taps are ignored entirely, with
        // no selection change or toast.
        if (DataDownloader.isRunning) {
            return;
        }
        // The tap can go ahead offline when both back and front files exist, or when the thumbnail
        // exists; otherwise a network connection is required.
        if ((backFile.exists() && frontFile.exists()) || thumbFile.exists() || ImageUtils.isNetworkConnected(host.context)) {
            host.pending = true;
            Resource item = resource;
            Category category = item.getCategory();
            // The adapter's listener is cast to SpiralActivity. When it is null, the category and
            // image updates are skipped, but the adapter selection still changes.
            SpiralListener resourceClickListener = (SpiralListener) host.listener;
            if (resourceClickListener != null) {
                // Shows the category name and selects the category's index in the shared category
                // adapter.
                int categoryPos = category.getIndex();
                ((SpiralActivity) resourceClickListener).categoryNameText.setText(category.getCategory());
                SpiralActivity.categoryAdapter.setSelectedPosition(categoryPos);
            }
            int pos = position;
            host.setSelectedPosition(pos);
            if (resourceClickListener != null) {
                SpiralActivity activity = (SpiralActivity) resourceClickListener;
                activity.position = pos;
                Log.d("subitemdownload", "pos : " + pos);
                // Each remote URL and its local path use the same resource name plus ".png", so a
                // downloaded file lands at the path checked on the next tap.
                String url = "https://assets.example/Spiral/" + item.getBack() + ".png";
                String strurl = "https://assets.example/Spiral/" + item.getFront() + ".png";
                String thumbURL = "https://assets.example/Spiral/" + item.getThumb() + ".png";
                Context self = activity.self;
                String spiralDir = self.getFilesDir().getAbsolutePath() + "/Spiral/";
                File backfile = new File(new StringBuilder(spiralDir).append(item.getBack()).append(".png").toString());
                File frontfile = new File(new StringBuilder(spiralDir).append(item.getFront()).append(".png").toString());
                File thumbfile = new File(new StringBuilder(spiralDir).append(item.getThumb()).append(".png").toString());
                SpiralActivity.frontSpiralView.setVisibility(View.VISIBLE);
                // Showing from local storage needs both the back and thumbnail files; if the front
                // file is missing, the front view is hidden and only the back is loaded.
                if (backfile.exists() && thumbfile.exists()) {
                    ImageDialogUtils.loadUrlInto(activity.getApplicationContext(), backfile.getAbsolutePath(), SpiralActivity.backSpiralView);
                    ImageDialogUtils.loadUrlInto(activity.getApplicationContext(), frontfile.getAbsolutePath(), SpiralActivity.frontSpiralView);
                    if (frontfile.exists()) {
                        ImageDialogUtils.loadUrlInto(activity.getApplicationContext(), backfile.getAbsolutePath(), SpiralActivity.backSpiralView);
                        ImageDialogUtils.loadUrlInto(activity.getApplicationContext(), frontfile.getAbsolutePath(), SpiralActivity.frontSpiralView);
                    } else {
                        SpiralActivity.frontSpiralView.setVisibility(View.GONE);
                        ImageDialogUtils.loadUrlInto(activity.getApplicationContext(), backfile.getAbsolutePath(), SpiralActivity.backSpiralView);
                    }
                } else {
                    // Missing files are fetched by the download service.
                    DataDownloader.outPutPath = new String[]{backfile.getAbsolutePath(), frontfile.getAbsolutePath(), thumbfile.getAbsolutePath()};
                    // The url entries pair with the outPutPath entries by index, in the order
                    // back, front, thumbnail.
                    DataDownloader.url = new String[]{url, strurl, thumbURL};
                    // Names the subfolder, matching the Spiral directory used to build the local
                    // paths.
                    DataDownloader.dir = "Spiral";
                    activity.startService(new Intent(self, DataDownloader.class));
                }

            }

        } else {
            Context context = host.context;
            // Reached when no usable local files exist and the device is offline.
            Toast.makeText(context, context.getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
