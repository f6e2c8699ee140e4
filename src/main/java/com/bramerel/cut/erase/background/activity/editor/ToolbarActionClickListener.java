/*
 * Applies the current EditorActivity tool according to the ordinal of currentTool. Each handled
 * case clears the toolAdapter selection. Most cases save the current choice into ImageDialogUtils
 * static fields or activity defaults, which ModeConfirmClickListener and EditorBitmapCallback read
 * back later, and then show the result or call the tool's confirm method. Ordinal 1 writes the
 * cropped image as a PNG into the app's private "temp" directory and passes it back into the
 * editor through EditorBitmapCallback.
 */
package com.bramerel.cut.erase.background.activity.editor;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.bramerel.cut.erase.background.Model.ApiModel;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;

import files.SavedFileHelper;
import mode.EditorMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ToolbarActionClickListener implements android.view.View.OnClickListener {
    public final EditorActivity activity;

    public ToolbarActionClickListener(EditorActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        EditorActivity activity = this.activity;
        EditorMode eMode = activity.currentTool;
        // activity2 is the Context used to open the directory and report the saved file.
        EditorActivity activity2 = activity.activity;
        switch (eMode.ordinal()) {
            case 1: {
                activity.toolAdapter.setSelectedPosition(-1);
                Bitmap croppedImage = activity.cropImageView.getCroppedImage();
                // Cleared first so that a failed save leaves it null and the reload below is
                // skipped.
                activity.croppedUri = null;
                // Save the cropped bitmap into the app's private temp dir, then reload it from there
                try {
                    // The millisecond timestamp prefix gives crops taken at different moments
                    // different names, such as 12345bg_auto_cut_thumb.png.
                    String fileName = System.currentTimeMillis() + "bg_auto_cut_thumb.png";
                    ApiModel apiModel = ImageDialogUtils.mainApiModel;
                    // getDir with mode 0 (MODE_PRIVATE) returns the app's private "temp" directory
                    // and creates it if needed.
                    File dir = activity2.getDir("temp", 0);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File file = new File(dir.getAbsolutePath());
                    Log.d("filePath", file.toString());
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    activity.croppedFile = new File(file, fileName);
                    FileOutputStream stream = new FileOutputStream(activity.croppedFile);
                    // PNG is lossless, so the quality value 100 has no effect.
                    croppedImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.flush();
                    stream.close();
                    SavedFileHelper.onFileSaved(activity2, activity.croppedFile);
                    // Set only after the stream is written and closed; any IOException in the
                    // steps above skips it.
                    activity.croppedUri = Uri.fromFile(activity.croppedFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Uri uri = activity.croppedUri;
                if (uri != null) {
                    String path = uri.getPath();
                    // The saved file's path goes to processPath of a mode-0 EditorBitmapCallback,
                    // together with isLandscape and rootFrameLayout.
                    new EditorBitmapCallback(activity, 0).processPath(activity2, path, activity.isLandscape, activity.rootFrameLayout);
                }
                activity.hideEditPanel();
                break;
            }

            case 2:
                activity.toolAdapter.setSelectedPosition(-1);
                // Saved for ModeConfirmClickListener case 2, which shows this frame again.
                ImageDialogUtils.mainApiModel = activity.selectedFrame;
                ImageDialogUtils.adCount = activity.frameSelectedIndex;
                activity.showFrameLayout(ImageDialogUtils.mainApiModel, ImageDialogUtils.adCount);
                break;

            case 3:
                activity.toolAdapter.setSelectedPosition(-1);
                // These become the defaults that ModeConfirmClickListener case 3 shows.
                activity.defaultFilterIndex = activity.filterSelectedIndex;
                activity.defaultFilter = activity.selectedFilter;
                activity.showFilterLayout(activity.defaultFilter, activity.defaultFilterIndex);
                break;

            case 5:
                activity.toolAdapter.setSelectedPosition(-1);
                activity.resetStickerTool();
                break;

            case 6:
                activity.toolAdapter.setSelectedPosition(-1);
                // clear() empties the old list object itself, so anything still holding it sees it
                // empty. The new copy becomes the adjust chain that EditorBitmapCallback restores
                // after a crop.
                ImageDialogUtils.cancelList.clear();
                ImageDialogUtils.cancelList = activity.toolbarController.getItemsCopy();
                // confirmAdjust gets true here and false in ModeConfirmClickListener case 6.
                activity.confirmAdjust(true);
                break;

            case 7:
                activity.toolAdapter.setSelectedPosition(-1);
                activity.confirmMagicBrush(false);
                break;

            case 8:
                activity.toolAdapter.setSelectedPosition(-1);
                activity.stickerView.setInteractive(false);
                // Saved for ModeConfirmClickListener case 8.
                ImageDialogUtils.backupApiModel = activity.selectedAtmosphere;
                ImageDialogUtils.adRetryCount = activity.atmosphereSelectedIndex;
                activity.showAtmosphereLayout(ImageDialogUtils.backupApiModel, ImageDialogUtils.adRetryCount);
                break;

            case 9:
                activity.toolAdapter.setSelectedPosition(-1);
                // The mosaic index and state 4 are saved only when mosaicView has drawn paths;
                // with none, only confirmMosaic runs.
                if (activity.mosaicView.getSizeOfPaths() != 0) {
                    ImageDialogUtils.adLoadCount = activity.mosaicIndex;
                    activity.effectState = 4;
                }
                // confirmMosaic is called in both cases.
                activity.confirmMosaic(false);
                break;

            case 10: {
                activity.toolAdapter.setSelectedPosition(-1);
                // Blur mode 1 saves the shape index and sets state 1 unless it is 0. Mode 2 sets
                // state 2 and zeroes the saved shape only if splash paths exist. Any other mode
                // changes nothing before confirmBlur.
                int blurMode = activity.splashMode;
                if (blurMode == 1) {
                    ImageDialogUtils.adShowCount = activity.splashIndex;
                    if (ImageDialogUtils.adShowCount != 0) {
                        activity.effectState = 1;
                    }
                } else if (blurMode == 2 && activity.splashView.getSizeOfPaths() != 0) {
                    activity.effectState = 2;
                    ImageDialogUtils.adShowCount = 0;
                }
                activity.confirmBlur(false);
                break;
            }

            default:
                break;
        }
    }
}
