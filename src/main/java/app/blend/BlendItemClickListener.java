/*
 * Handles a tap on one blend thumbnail in BlendActivity's list. If the full-size image is already
 * stored under the app's Blend folder, it loads it into the front or back layer, fits and redraws
 * the blend view, and re-applies the current blend mode. Otherwise it hands the URL and target
 * path to DataDownloader through static fields and starts that service. Clicks are ignored while
 * DataDownloader reports a download in progress.
 */
package app.blend;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bramerel.cut.erase.background.Model.ApiModel;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.blend.BlendActivity;
import com.bramerel.cut.erase.background.service.DataDownloader;

import com.nostra13.universalimageloader.core.ImageLoader;
import app.blend2.BlendLayer;

import java.io.File;
import java.io.IOException;
import java.util.List;


/**
 * Click on a blend item: applies the image if it is already on disk, otherwise starts its download.
 */
public final class BlendItemClickListener implements View.OnClickListener {
    /**
     * The holder is kept instead of a fixed index, so the item is looked up by its adapter
     * position at click time and still matches after the list changes.
     */
    public final BlendItemHolder holder;
    public BlendItemClickListener(BlendItemHolder holder) {
        this.holder = holder;
    }

    /**
     * Both paths are made canonical, which resolves "..", "." and symbolic links, before the
     * prefix test. The separator is appended so a sibling such as "Blend2" does not pass as inside
     * "Blend". Any IOException counts as outside, so the click is dropped.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
    
    @Override
    public void onClick(View view) {
        // DataDownloader.isRunning is static, so a download started from any item blocks clicks on
        // every item until it clears.
        if (DataDownloader.isRunning) {
            return;
        }
        MultiTypeAdapter adapter = holder.adapter;
        ItemSelectCallback host = (ItemSelectCallback) adapter.host;
        // Nothing happens for an adapter without a host. A host that is not a BlendActivity fails
        // on the cast below.
        if (host != null) {
            ApiModel model = (ApiModel) ((List) adapter.items).get(holder.getAdapterPosition());
            final int position = holder.getAdapterPosition();
            final BlendActivity activity2 = (BlendActivity) host;
            activity2.selectedPosition = position;
            // String.replace changes every "thumb", not only the first, so "rose_thumb.png"
            // becomes the file name "rose_img.png". The same rule builds the remote URL below and
            // the badge check in MultiTypeAdapter, so all three must change together.
            final String name = ((ApiModel) activity2.blendItems.get(position)).getImageName().replace("thumb", "img");
            Log.d("BlendActivity", "framePath : " + name);
            String imagePath = model.getImageUrl().replace("thumb", "img");
            Log.d("BlendActivity", "thumbUrl : " + imagePath);
            // The file name comes from the activity's blendItems list, while the URL comes from
            // the adapter's items list. Both are read at the same position.
            File file = new File(activity2.getFilesDir().getAbsolutePath() + File.separator + "Blend" + File.separator + name);
            // A name that resolves outside the Blend folder, for example through "../", is logged
            // and the tap is ignored before any read or download.
            if (!isInsideFolder(new File(activity2.getFilesDir(), "Blend"), file)) {
                Log.d("BlendActivity", "framePath outside Blend folder : " + name);
                return;
            }
            int n = 0;
            if (file.exists()) {
                activity2.defaultStickerUri = Uri.fromFile(file).toString();
                final ImageLoader instance = ImageLoader.getInstance();
                final String defaultStickerUri = activity2.defaultStickerUri;
                final DisplayImageOptions.Builder build = new DisplayImageOptions.Builder();
                build.cacheOnDisk(true);
                final DisplayImageOptions displayOptions = build.build();
                // The firstImage view's tag names the layer it now shows. If it is "background",
                // the picked image replaces the second image view and layer 1. Otherwise it
                // replaces the first image view and layer 0.
                if (((String) activity2.firstImage.getTag()).equalsIgnoreCase("background")) {
                    final DisplayImageOptions.Builder build2 = new DisplayImageOptions.Builder();
                    build2.cacheOnDisk(true);
                    final DisplayImageOptions displayOptions2 = build2.build();
                    ImageLoader.getInstance().displayImage(activity2.defaultStickerUri, activity2.secondImage, displayOptions2);
                    // loadImageSync decodes the bitmap on the calling thread before the layer is
                    // built, so the layer has its bitmap as soon as fitToView runs.
                    activity2.blendView.stickerList.set(1, new BlendLayer(instance.loadImageSync(defaultStickerUri, displayOptions), activity2.defaultStickerUri));
                } else {
                    final DisplayImageOptions.Builder build3 = new DisplayImageOptions.Builder();
                    build3.cacheOnDisk(true);
                    final DisplayImageOptions displayOptions3 = build3.build();
                    ImageLoader.getInstance().displayImage(activity2.defaultStickerUri, activity2.firstImage, displayOptions3);
                    activity2.blendView.stickerList.set(0, new BlendLayer(instance.loadImageSync(defaultStickerUri, displayOptions), activity2.defaultStickerUri));
                }
                // fitToView runs after the layer swap so the new bitmap is scaled. invalidate then
                // schedules the redraw.
                activity2.blendView.fitToView();
                activity2.blendView.invalidate();
                activity2.updateBackgroundSelection();
                // re-apply the current blend mode to the new image
                switch (activity2.blendModeName) {
                    default: {
                        n = -1;
                        break;
                    }
                    case "Normal": {
                        break;
                    }
                    case "Screen": {
                        n = 1;
                        break;
                    }
                    case "Add": {
                        n = 2;
                        break;
                    }
                    case "Multiply": {
                        n = 5;
                        break;
                    }
                    case "Light": {
                        n = 3;
                        break;
                    }
                    case "OverLay": {
                        n = 4;
                        break;
                    }
                    case "Darken": {
                        n = 6;
                        break;
                    }
                }
                // Two-step mapping: the mode name picks a code, and the code picks the activity
                // setter. "Multiply" gives 5, which calls setMultiplyMode. "Normal" keeps 0, which
                // calls setClearMode. An unknown name gives -1 and matches no case, so the current
                // mode is left unchanged.
                switch (n) {
                    case 0: {
                        activity2.setClearMode();
                        break;
                    }
                    case 1: {
                        activity2.setScreenMode();
                        break;
                    }
                    case 2: {
                        activity2.setAddMode();
                        break;
                    }
                    case 3: {
                        activity2.setLightenMode();
                        break;
                    }
                    case 4: {
                        activity2.setOverlayMode();
                        break;
                    }
                    case 5: {
                        activity2.setMultiplyMode();
                        break;
                    }
                    case 6: {
                        activity2.setDarkenMode();
                        break;
                    }
                }
                // The sticker adapter's selection and border move to the applied item only after
                // it is drawn.
                BlendActivity.stickerAdapter.setSelectedPosition(position);
            } else {
                BlendActivity self = activity2.self;
                if (ImageUtils.isNetworkConnected(self)) {
                    // The download target is passed through static fields on DataDownloader, which
                    // must all be set before startService runs. The path is the same one checked
                    // above, so the next tap finds the file.
                    DataDownloader.outPutPath = new String[]{file.getAbsolutePath()};
                    DataDownloader.dir = "Blend";
                    // The holder at the newly selected position is stored so its progress views
                    // can be updated during the download. It can be null if that row is not laid
                    // out.
                    activity2.progressViews = (BlendItemHolder) activity2.subCategoryList.findViewHolderForLayoutPosition(activity2.selectedPosition);
                    DataDownloader.url = new String[]{imagePath};
                    activity2.startService(new Intent(self, DataDownloader.class));
                }
                else {
                    // With no network connection there is no download and only a toast is shown.
                    Toast.makeText(self, activity2.getResources().getString(R.string.check_internet), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
