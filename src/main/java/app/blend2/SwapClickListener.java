/*
 * Swaps the two blend images on click. It toggles the view's mode between 0 and 1, rebuilds the
 * two layers in reverse order and refits the view. It then swaps the thumbnail drawables and tags,
 * resets opacity to full, and flips both slot flags before refreshing the selection.
 */
package app.blend2;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bramerel.cut.erase.background.activity.blend.BlendActivity;
import com.bramerel.cut.erase.background.activity.blend.Customblend.BlendView;

import java.util.ArrayList;

public final class SwapClickListener implements View.OnClickListener {

    public final BlendActivity activity;
    public SwapClickListener(BlendActivity blendActivity) {
        super();
        this.activity = blendActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BlendActivity activity = this.activity;
        BlendView blendView = activity.blendView;
        // Mode values other than 0 and 1 are left as they are.
        if (blendView.mode == 0) {
            blendView.mode = 1;
        } else if (blendView.mode == 1) {
            blendView.mode = 0;
        }
        // Needs at least two layers, because get(1) throws on a shorter list. Everything needed is
        // read out before clear() drops the old layers.
        ArrayList<BlendLayer> stickers = blendView.stickerList;
        BlendLayer layer0 = stickers.get(0);
        BlendLayer layer1 = stickers.get(1);
        Bitmap tempBitmap = layer0.bitmap;
        String tempPath = layer0.bitmapPath;
        Bitmap secondBitmap = layer1.bitmap;
        String secondPath = layer1.bitmapPath;
        PorterDuff.Mode secondMode = layer1.mode;

        stickers.clear();
        // New layers are built rather than reordered, so matrices and enabled flags return to
        // their defaults. Only the former top layer's mode is carried over, onto the new top at
        // index 1, and index 0 gets the default SCREEN.
        stickers.add(new BlendLayer(secondBitmap, secondPath));
        stickers.add(new BlendLayer(tempBitmap, tempPath));
        stickers.get(1).setMode(secondMode);
        blendView.fitToView();
        Drawable tempDrawable = activity.firstImage.getDrawable();
        activity.firstImage.setImageDrawable(activity.secondImage.getDrawable());
        activity.secondImage.setImageDrawable(tempDrawable);
        String tag = (String) activity.firstImage.getTag();
        String secondTag = (String) activity.secondImage.getTag();

        activity.firstImage.setTag(secondTag);
        activity.secondImage.setTag(tag);
        // Progress 100 and alpha 255 are set together so the bar and the stored value agree on
        // full opacity.
        activity.alphaSeekBar.setProgress(100);
        activity.alpha = 255;
        activity.useSecondSlot = !activity.useSecondSlot;
        // Slot 0 becomes 1, and any nonzero slot becomes 0.
        activity.backgroundSlot = activity.backgroundSlot != 0 ? 0 : 1;
        activity.updateBackgroundSelection();
    }
}
