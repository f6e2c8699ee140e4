/*
 * Sizes both the sticker container and the sticker view to the blurred background's measured width
 * and height, centring each in its parent. It must be registered on blurImageView's observer,
 * because it unregisters itself from there.
 */
package handlers;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.bramerel.cut.erase.background.activity.cutout.EffectActivity;

/**
 * Once the blurred background is laid out, fits the sticker area to it: 0 for a landscape or
 * square background (its width and height), 1 for a portrait one (the same). Runs once.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EffectActivity activity;
    public final int orientation;

    public GlobalLayoutListener(EffectActivity activity, int orientation) {
        this.activity = activity;
        this.orientation = orientation;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first. Setting layout params below triggers another layout pass,
        // which would otherwise run this again.
        activity.blurImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int width = activity.blurImageView.getWidth();
        int height = activity.blurImageView.getHeight();
        // The container and the sticker view each get their own LayoutParams object, built from
        // the same measured size.
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(width, height);
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.stickerContainer.setLayoutParams(containerParams);
        RelativeLayout.LayoutParams stickerParams = new RelativeLayout.LayoutParams(width, height);
        stickerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.stickerView.setLayoutParams(stickerParams);
    }
}
