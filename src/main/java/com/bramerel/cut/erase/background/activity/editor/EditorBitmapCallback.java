/*
 * Receives a loaded bitmap and installs it in one of two screens. In mode 0 the bitmap becomes
 * EditorActivity's original, output and preview image. The saved filter, the stored adjust chain
 * and the current adjust level are reapplied, every layered view is sized to the bitmap's pixel
 * size, and effectState becomes 3. In any other mode the bitmap is stored as
 * StillCutPhotoActivity.maskBitmap and shown in SpiralActivity next to the static cutBitmap, and
 * its layers are sized the same way.
 */
package com.bramerel.cut.erase.background.activity.editor;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.activity.StillCutPhotoActivity;
import com.bramerel.cut.erase.background.activity.spiral.SpiralActivity;

import java.util.List;

import adjust.AdjustLevel;
import base.BaseActivity;
import filters.ListFilter;
import loader.BitmapTarget;

public final class EditorBitmapCallback extends BitmapTarget {
    /**
     * Chooses the branch taken in onBitmapLoaded and is fixed at construction.
     */
    public final int mode;
    /**
     * Cast to EditorActivity or SpiralActivity according to mode, so a mismatched pair throws
     * ClassCastException when a bitmap arrives.
     */
    public final BaseActivity target;

    // mode 0 targets EditorActivity, any other mode targets SpiralActivity
    public EditorBitmapCallback(BaseActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        switch (mode) {
            case 0:
                EditorActivity activity = (EditorActivity) target;
                activity.originalBitmap = bitmap;
                int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
                ThumbnailUtils.extractThumbnail(bitmap, min, min);
                // originalBitmap, outputBitmap and previewBitmap all reference one Bitmap
                // object, so mutating or recycling it affects all three.
                activity.outputBitmap = activity.originalBitmap;
                activity.mainImage.setImageBitmap(activity.outputBitmap);
                activity.previewBitmap = activity.originalBitmap;
                // Reapplies the filter chosen before the reload, now that the three bitmap fields
                // reference the new image.
                activity.applyFilter(activity.selectedFilter, activity.filterSelectedIndex);
                // The processor is switched back to the adjust chain: the current toolbar items
                // first, then the adjust filters stored by the last Adjust Done, which win.
                activity.imageProcessor.setFilter(new ListFilter(activity.toolbarController.getItemsCopy()));
                activity.imageProcessor.setFilter(new ListFilter(ImageDialogUtils.cancelList));
                // Runs after both setFilter calls, so by then the processor holds the stored
                // adjust chain.
                activity.refreshPreview();
                int i = 0;
                // Copies each toolbar item's value to the same index of adjustLevels. adjustLevels
                // must be at least as long as items, or get throws. Only the item at
                // adjustIndex is reapplied.
                while (((List) activity.toolbarController.adjustValues).size() > i) {
                    ((AdjustLevel) ImageDialogUtils.adjustLevels.get(i)).value = ((AdjustLevel) ((List) activity.toolbarController.adjustValues).get(i)).value;
                    if (i == activity.adjustIndex) {
                        activity.applyAdjustLevel((AdjustLevel) ((List) activity.toolbarController.adjustValues).get(i), i);
                    }
                    i++;
                }
                // The size comes from originalBitmap, which at this point is the bitmap just
                // received.
                Bitmap bitmap2 = activity.originalBitmap;
                int width = bitmap2.getWidth();
                int height = bitmap2.getHeight();
                // Every layer takes the bitmap's pixel size, so a 1080x1350 bitmap gives 1080x1350
                // views.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                // rootFrameLayout is centered in its RelativeLayout parent, and the FrameLayout
                // children below are centered with gravity.
                activity.rootFrameLayout.setLayoutParams(layoutParams);
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(width, height);
                layoutParams2.gravity = Gravity.CENTER;
                activity.overlayLayout.setLayoutParams(layoutParams2);
                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(width, height);
                layoutParams3.gravity = Gravity.CENTER;
                activity.stickerView.setLayoutParams(layoutParams3);
                FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(width, height);
                // frontImage gets no gravity. It fills the same box, and CENTER_CROP scales its
                // content to cover that box, cropping any overflow.
                activity.frontImage.setLayoutParams(layoutParams4);
                activity.frontImage.setAdjustViewBounds(true);
                activity.frontImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(width, height);
                layoutParams5.gravity = Gravity.CENTER;
                activity.frameRelativeLayout.setLayoutParams(layoutParams5);
                RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(width, height);
                layoutParams6.addRule(RelativeLayout.CENTER_IN_PARENT);
                // These four views take RelativeLayout params, so each must sit in a
                // RelativeLayout, where it is centered.
                activity.mosaicView.setLayoutParams(layoutParams6);
                RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(width, height);
                layoutParams7.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.mosaicBackImage.setLayoutParams(layoutParams7);
                RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(width, height);
                layoutParams8.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.blurBackImage.setLayoutParams(layoutParams8);
                RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(width, height);
                layoutParams9.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.splashView.setLayoutParams(layoutParams9);
                // Requests a redraw of stickerView after its new layout params are set.
                activity.stickerView.invalidate();
                // Other code sets effectState to 1, 2 or 4 when blur or mosaic is confirmed, and
                // BlurBitmapTask reads it.
                activity.effectState = 3;
                break;
            default:
                // maskBitmap is a static field, so it keeps this bitmap until it is reassigned,
                // even after this activity is gone.
                StillCutPhotoActivity.maskBitmap = bitmap;
                SpiralActivity activity2 = (SpiralActivity) target;
                activity2.originalImage.setImageBitmap(bitmap);
                // cutBitmap is read from a static field of StillCutPhotoActivity, so it must be
                // assigned there before this runs for a cut image to appear.
                activity2.cutImage.setImageBitmap(StillCutPhotoActivity.cutBitmap);
                int width2 = bitmap.getWidth();
                int height2 = bitmap.getHeight();
                FrameLayout.LayoutParams layoutParams10 = new FrameLayout.LayoutParams(width2, height2);
                layoutParams10.gravity = Gravity.CENTER;
                // Here the size comes straight from the received bitmap, so a 720x720 mask gives
                // four centered 720x720 layers.
                activity2.frameLayout.setLayoutParams(layoutParams10);
                FrameLayout.LayoutParams layoutParams11 = new FrameLayout.LayoutParams(width2, height2);
                layoutParams11.gravity = Gravity.CENTER;
                // backSpiralView and frontSpiralView are static fields and are sized like the
                // instance views.
                SpiralActivity.backSpiralView.setLayoutParams(layoutParams11);
                FrameLayout.LayoutParams layoutParams12 = new FrameLayout.LayoutParams(width2, height2);
                layoutParams12.gravity = Gravity.CENTER;
                activity2.cutImage.setLayoutParams(layoutParams12);
                FrameLayout.LayoutParams layoutParams13 = new FrameLayout.LayoutParams(width2, height2);
                layoutParams13.gravity = Gravity.CENTER;
                SpiralActivity.frontSpiralView.setLayoutParams(layoutParams13);
                break;
        }
    }
}
