/*
 * Handles a tap on a resource row of the effect screen. Taps do nothing while the downloader
 * service runs, and offline taps on rows whose files are missing only show a toast. Otherwise it
 * marks the row and its category, then opens a picker for rows whose thumb name contains
 * "Gallery", loads cached back and front images into the effect views, or hands the download to
 * DataDownloader through its static fields.
 */
package app.cutout.ui;

import text.StringBuilders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bramerel.cut.erase.background.Model.ApiModel;
import com.bramerel.cut.erase.background.Model.Category;
import com.bramerel.cut.erase.background.Model.Resource;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.ColorActivity;
import com.bramerel.cut.erase.background.activity.cutout.EffectActivity;
import com.bramerel.cut.erase.background.mediaSelection.MediaSelectionActivity;
import com.bramerel.cut.erase.background.service.DataDownloader;

import java.io.File;

public final class DownloadClickListener implements View.OnClickListener {
    public final ResourceAdapter owner;
    /**
     * In this class the three files serve only the offline check in onClick; the loading path
     * builds its own file paths from the resource names.
     */
    public final File backFile;
    public final File thumbFile;
    public final File frontFile;
    public final Resource resource;
    public final int position;

    public DownloadClickListener(ResourceAdapter owner, File backFile, File thumbFile, File frontFile, Resource resource, int position) {
        super();
        this.owner = owner;
        this.backFile = backFile;
        this.thumbFile = thumbFile;
        this.frontFile = frontFile;
        this.resource = resource;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!DataDownloader.isRunning) {
            // A toast needs all four conditions: back or thumb missing, front missing, a thumb
            // name without "Gallery", and no network. For example, offline with back present and
            // thumb and front missing, the toast shows; offline with the front file present, the
            // tap goes on to the else branch.
            if ((!backFile.exists() || !thumbFile.exists())
                    && !frontFile.exists()
                    && !resource.getThumb().contains("Gallery")
                    && !ImageUtils.isNetworkConnected(owner.context)) {
                {
                    Context context = owner.context;
                    Toast.makeText(context, context.getResources().getString(R.string.check_internet),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                owner.pending = true;
                Category currentCategory = resource.getCategory();
                if (owner.listener != null) {
                    ResourceSelectCallback listener = (ResourceSelectCallback) owner.listener;
                    // The category's own index picks the row in the static category adapter,
                    // keeping the category strip in step with the tapped resource.
                    int categoryPosition = currentCategory.getIndex();
                    EffectActivity activity = (EffectActivity) listener;
                    activity.categoryNameText.setText(currentCategory.getCategory());
                    EffectActivity.categoryAdapter.setSelectedPosition(categoryPosition);
                }
                // This runs even without a listener, so the owner's highlight moves on every tap
                // that gets past the offline check.
                owner.setSelectedPosition(position);
                if (owner.listener != null) {
                    EffectActivity effectActivity = (EffectActivity) owner.listener;
                    effectActivity.downloadPosition = position;
                    if (resource.getThumb().contains("Gallery")) {
                        // Gallery rows act by position only: row 0 opens media selection with
                        // request code 105, row 1 opens the colour screen with the activity's
                        // requestCode, and any other gallery row does nothing further.
                        if (position == 0) {
                            Intent mediaSelectionIntent = new Intent(effectActivity, MediaSelectionActivity.class);
                            ApiModel apiModel = ImageDialogUtils.mainApiModel;
                            effectActivity.startActivityForResult(mediaSelectionIntent, 105);
                        } else if (position == 1) {
                            Intent colorIntent = new Intent(effectActivity.getApplicationContext(), ColorActivity.class);
                            effectActivity.startActivityForResult(colorIntent, effectActivity.requestCode);
                        }
                    } else {
                        EffectActivity activity = effectActivity;
                        // Each remote and local name is the resource's stored name plus ".png",
                        // one each for back, front and thumb.
                        String onlineThumbUrl = "https://www.assets.example/res/app/PhotoCutBack/CutOut/" + resource.getThumb() + ".png";
                        String onlineBackUrl = "https://www.assets.example/res/app/PhotoCutBack/CutOut/" + resource.getBack() + ".png";
                        String onlineFrontUrl = "https://www.assets.example/res/app/PhotoCutBack/CutOut/" + resource.getFront() + ".png";
                        // Local copies sit in a Cutout folder under the app's files directory; for
                        // example a back name of b7 maps to <filesDir>/Cutout/b7.png.
                        String baseDirectory = activity.getFilesDir().getAbsolutePath() + "/" + "Cutout" + "/";
                        File backOutputFile = new File(StringBuilders.builderOf(baseDirectory).append(resource.getBack())
                                .append(".png").toString());
                        File thumbOutputFile = new File(StringBuilders.builderOf(baseDirectory).append(resource.getThumb())
                                .append(".png").toString());
                        File frontOutputFile = new File(StringBuilders.builderOf(baseDirectory).append(resource.getFront())
                                .append(".png").toString());
                        EffectActivity.frontEffectView.setVisibility(View.VISIBLE);
                        // This test uses the rebuilt paths, not the constructor's files, and the
                        // front file is optional for a local load.
                        if (backOutputFile.exists() && thumbOutputFile.exists()) {
                            if (frontOutputFile.exists()) {
                                ImageDialogUtils.loadUrlInto(activity.getApplicationContext(),
                                        backOutputFile.getAbsolutePath(), EffectActivity.backEffectView);
                                ImageDialogUtils.loadUrlInto(activity.getApplicationContext(),
                                        frontOutputFile.getAbsolutePath(), EffectActivity.frontEffectView);
                            } else {
                                EffectActivity.frontEffectView.setVisibility(View.GONE);
                                ImageDialogUtils.loadUrlInto(activity.getApplicationContext(),
                                        backOutputFile.getAbsolutePath(), EffectActivity.backEffectView);
                            }
                            // applyMode(3, null) runs only when loadState is not already 3, so
                            // repeated taps on cached rows do not apply it again.
                            if (activity.loadState != 3) {
                                activity.applyMode(3, null);
                            }
                        } else {
                            // Files are missing locally: let the downloader service fetch them.
                            DataDownloader.outPutPath = new String[] {
                                    backOutputFile.getAbsolutePath(),
                                    frontOutputFile.getAbsolutePath(),
                                    thumbOutputFile.getAbsolutePath()
                            };
                            // The arrays are parallel: index 0 is back, 1 front, 2 thumb, so each
                            // URL sits at the same index as its local path.
                            DataDownloader.url = new String[] {
                                    onlineBackUrl,
                                    onlineFrontUrl,
                                    onlineThumbUrl
                            };
                            DataDownloader.dir = "Cutout";
                            final Intent serviceIntent = new Intent(activity.context, DataDownloader.class);
                            activity.startService(serviceIntent);
                        }
                    }
                }
            }
        }
    }
}
