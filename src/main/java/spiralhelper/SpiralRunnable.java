/*
 * Runs one of two UI steps chosen by kind. Kind 0 reads the cut-out screen's shared mask bitmap,
 * fits it to the parent of frameLayout and hands it to the editor's bitmap callback. Any other
 * kind shows the download failure toast.
 */
package spiralhelper;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.activity.StillCutPhotoActivity;
import com.bramerel.cut.erase.background.activity.editor.EditorBitmapCallback;
import com.bramerel.cut.erase.background.activity.spiral.SpiralActivity;

import loader.BitmapTarget;

/**
 * UI steps of the spiral screen. 0 (once the views are laid out): shows the original photo and its
 * cut-out, scaled to fit the screen's canvas area. 1: tells the user a download failed.
 */
public final class SpiralRunnable implements Runnable {
    public final SpiralActivity activity;
    public final int kind;

    public SpiralRunnable(SpiralActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                Bitmap original = StillCutPhotoActivity.maskBitmap;
                // With no mask bitmap the step does nothing.
                if (original == null) {
                    return;
                }
                View area = (View) this.activity.frameLayout.getParent();
                int areaWidth = area.getWidth();
                int areaHeight = area.getHeight();
                Bitmap shown = original;
                // Before layout the area reports a size of 0; then the bitmap is passed unscaled
                // rather than fitted to 0 by 0.
                if (areaWidth > 0 && areaHeight > 0) {
                    shown = BitmapTarget.fit(original, areaWidth, areaHeight);
                }
                // Reuses the editor's loaded-bitmap callback, kind 1, to place the bitmap as if a
                // loader had delivered it.
                new EditorBitmapCallback(this.activity, 1).onBitmapLoaded(shown);
                return;
            }
            default:
                Toast.makeText(this.activity, this.activity.getString(R.string.spiral_download_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
