/*
 * Handles taps on a row of ClipboardActivity's background list, sharing state through the
 * activity's public fields and DataDownloader's static fields. Position 0 hides the color panels
 * and opens the media picker to choose a frame. Position 1 only shows the color panel. Any other
 * position selects a background image. When the image file is missing locally, the download
 * request is written into DataDownloader's static fields and the service is started. When the file
 * exists, it is decoded and fitted to the frame or original bitmap size, then shown in the blur
 * view.
 */
package clipboard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.blend.MultiTypeAdapter;
import app.ui.ToolSelectListener;

import com.bramerel.cut.erase.background.Model.ApiModel;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.clipboard.ClipboardActivity;
import com.bramerel.cut.erase.background.service.DataDownloader;

import java.io.File;
import java.util.List;

public final class ClipboardItemClickListener implements View.OnClickListener {
    /**
     * Gives access to the adapter and to this row's position, which is read at tap time so it
     * reflects the row's current place in the list.
     */
    public final ClipboardViewHolder holder;

    public ClipboardItemClickListener(ClipboardViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored while DataDownloader.isRunning is set, so the static url and path
        // fields assigned below are not replaced while that flag is up.
        if (DataDownloader.isRunning) return;
        MultiTypeAdapter adapter = this.holder.adapter;
        // The host is cast here and again to ClipboardActivity below, so the adapter must be
        // hosted by that activity; a null host makes the tap do nothing.
        ToolSelectListener listener = (ToolSelectListener) adapter.host;
        if (listener != null) {
            ApiModel item = (ApiModel) ((List) adapter.items).get(this.holder.getAdapterPosition());
            // bgIndex is stored before branching so the download path can look up this row's
            // holder again by the same index.
            int selectedIndex = this.holder.getAdapterPosition();
            ClipboardActivity activity = (ClipboardActivity) listener;
            activity.bgIndex = selectedIndex;
            // A frame pick is flagged (pickingFrame true, pickingBackground false) before the
            // picker opens, so the result can be told apart from a background pick.
            if (selectedIndex == 0) {
                activity.colorDialogLayout.setVisibility(View.GONE);
                activity.colorLayout.setVisibility(View.GONE);
                activity.pickingBackground = false;
                activity.pickingFrame = true;
                activity.openMediaSelection();
                ClipboardActivity.backgroundAdapter.setSelectedPosition(selectedIndex);
                return;
            }
            // Only the color panel is revealed here; the displayed image and the bitmaps stay as
            // they were until a color is chosen.
            if (selectedIndex == 1) {
                activity.colorLayout.setVisibility(View.VISIBLE);
                ClipboardActivity.backgroundAdapter.setSelectedPosition(selectedIndex);
                return;
            }
            // Any other position is a background image, downloaded first when it is not stored locally yet
            if (activity.imageColorPickerView.getVisibility() == View.VISIBLE) {
                activity.imageColorPickerView.setVisibility(View.GONE);
            }
            // Clearing bgColor, selectedFrame and the blur view's color filter drops any earlier
            // color or frame choice before the image is applied.
            activity.bgColor = null;
            activity.selectedFrame = null;
            activity.colorDialogLayout.setVisibility(View.GONE);
            activity.colorLayout.setVisibility(View.GONE);
            activity.blurImageView.setColorFilter(null);
            ApiModel selectedModel = (ApiModel) activity.clipBackgroundModels.get(selectedIndex);
            // String.replace swaps every "thumb" occurrence, so a thumbnail name "bg_thumb_3.png"
            // becomes "bg_img_3.png" for both the local name and the download URL.
            String framePath = selectedModel.getImageName().replace("thumb", "img");
            Log.d(activity.tag, "framePath : " + framePath);
            String thumbUrl = item.getImageUrl().replace("thumb", "img");
            Log.d(activity.tag, "thumbUrl : " + thumbUrl);
            // The local copy lives at <filesDir>/ClipboardBG/<framePath>, and its existence
            // decides between downloading and showing.
            File localFile = new File(activity.getFilesDir().getAbsolutePath() + File.separator + "ClipboardBG" + File.separator + framePath);
            if (!localFile.exists()) {
                if (ImageUtils.isNetworkConnected(activity)) {
                    // These static fields are filled before startService so they hold this request
                    // when the service starts. progressHolder is the row at bgIndex, or null when
                    // that row is not laid out.
                    DataDownloader.outPutPath = new String[]{localFile.getAbsolutePath()};
                    DataDownloader.dir = "ClipboardBG";
                    activity.progressHolder = (ClipboardViewHolder) activity.clipBackgroundRecycler.findViewHolderForLayoutPosition(activity.bgIndex);
                    DataDownloader.url = new String[]{thumbUrl};
                    activity.startService(new Intent(activity, DataDownloader.class));
                    return;
                }
                // With no local copy and no network, only a toast is shown and the list selection
                // is left unchanged.
                Toast.makeText(activity, activity.getResources().getString(R.string.check_internet), Toast.LENGTH_LONG).show();
                return;
            }
            // The row is marked selected only once the file exists locally, so a tap that starts a
            // download does not highlight it yet.
            ClipboardActivity.backgroundAdapter.setSelectedPosition(selectedIndex);
            Bitmap decodeFile = BitmapFactory.decodeFile(localFile.getAbsolutePath());
            activity.colorSourceBitmap = decodeFile;
            activity.currentBitmap = ClipboardActivity.blurBitmap(activity, decodeFile, activity.blurRadius);
            // The image is fitted to the frame's size when a frame is set, otherwise to
            // originalBitmap's, which must then be non-null.
            Bitmap newfit = activity.frameBitmap;
            if (newfit != null) {
                int frameWidth = newfit.getWidth();
                activity.currentBitmap = activity.fitBitmap(activity.colorSourceBitmap, frameWidth, activity.frameBitmap.getHeight());
            } else {
                int bgWidth = activity.originalBitmap.getWidth();
                activity.currentBitmap = activity.fitBitmap(activity.colorSourceBitmap, bgWidth, activity.originalBitmap.getHeight());
            }
            activity.blurImageView.setImageBitmap(activity.currentBitmap);
        }
    }
}
