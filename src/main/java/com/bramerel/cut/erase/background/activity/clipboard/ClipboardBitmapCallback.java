/*
 * Takes a loaded bitmap and, by the kind given at construction, stores it on the activity, blurs
 * it with the activity's current blur radius and shows the result in the blur view. Kind 0 treats
 * it as the colour source. Kind 1 treats it as a downloaded background whose blurred copy becomes
 * the overlay. Any other kind treats it as the user's photo, which also becomes an outline
 * sticker. Each branch ends by sizing the image layout from the bitmap it produced or stored.
 */
package com.bramerel.cut.erase.background.activity.clipboard;

import android.graphics.Bitmap;
import android.view.View;

import loader.BitmapTarget;

public final class ClipboardBitmapCallback extends BitmapTarget {
    public final int kind;
    public final ClipboardActivity activity;

    public ClipboardBitmapCallback(ClipboardActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        int i = this.kind;
        ClipboardActivity clipboardActivity = this.activity;
        switch (i) {
            case 0:
                clipboardActivity.colorSourceBitmap = bitmap;
                float f2 = clipboardActivity.blurRadius;
                // currentBitmap and blurredBitmap end up referring to the same blurred result.
                clipboardActivity.currentBitmap = clipboardActivity.blurredBitmap = ClipboardActivity.blurBitmap(clipboardActivity, bitmap, f2);
                // The colour filter is cleared so the new blurred image shows unmodified.
                clipboardActivity.blurImageView.setColorFilter(null);
                clipboardActivity.blurImageView.setImageBitmap(clipboardActivity.blurredBitmap);
                // The container is hidden before the transition call.
                clipboardActivity.cropLayout.setVisibility(View.GONE);
                clipboardActivity.transitionToGroup(clipboardActivity.toolsRecycler, clipboardActivity.cropLayout);
                clipboardActivity.setImageLayoutParams(clipboardActivity.colorSourceBitmap);
                return;
            case 1:
                clipboardActivity.downloadedBitmap = bitmap;
                float f3 = clipboardActivity.blurRadius;
                clipboardActivity.blurredBitmap = ClipboardActivity.blurBitmap(clipboardActivity, bitmap, f3);
                // This branch also sets bgColor to null and clears the blur view's colour filter,
                // so no earlier colour setting stays on the view.
                clipboardActivity.bgColor = null;
                clipboardActivity.blurImageView.setColorFilter(null);
                clipboardActivity.blurImageView.setImageBitmap(clipboardActivity.blurredBitmap);
                // lastBitmap keeps the unblurred download, while overlayBitmap holds the blurred
                // copy that ApplyEditListener shows first.
                clipboardActivity.lastBitmap = clipboardActivity.downloadedBitmap;
                clipboardActivity.overlayBitmap = clipboardActivity.blurredBitmap;
                clipboardActivity.setImageLayoutParams(clipboardActivity.overlayBitmap);
                return;
            default:
                clipboardActivity.photoBitmap = bitmap;
                clipboardActivity.lastBitmap = bitmap;
                // The sticker is built from scaleBitmapDown's result, while the blur runs on the
                // loaded photo itself.
                clipboardActivity.outlineBitmap = ClipboardActivity.scaleBitmapDown(bitmap);
                // photoBitmap, lastBitmap and originalBitmap now all refer to the same loaded
                // bitmap.
                clipboardActivity.originalBitmap = clipboardActivity.photoBitmap;
                float rx = clipboardActivity.blurRadius;
                clipboardActivity.currentBitmap = ClipboardActivity.blurBitmap(clipboardActivity, clipboardActivity.originalBitmap, rx);
                clipboardActivity.blurImageView.setImageBitmap(clipboardActivity.currentBitmap);
                clipboardActivity.addSticker(clipboardActivity.outlineBitmap);
                clipboardActivity.setImageLayoutParams(clipboardActivity.currentBitmap);
                return;
        }
    }
}
