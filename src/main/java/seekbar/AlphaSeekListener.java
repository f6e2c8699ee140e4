/*
 * The kind decides how target is cast: it must be a StillCutPhotoActivity for 1 and an
 * EffectActivity for 2, or the cast throws. Other kinds do nothing, and the start and stop of
 * tracking are ignored.
 */
package seekbar;

import android.widget.SeekBar;

import com.bramerel.cut.erase.background.activity.StillCutPhotoActivity;
import com.bramerel.cut.erase.background.activity.cutout.EffectActivity;

/**
 * Seek bar listener chosen by kind. Kind 1 sets the cut-out screen's brush width to the progress in
 * pixels; kind 2 sets the opacity of the effect screen's background layers to progress / max.
 */
public final class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Object target;

    public AlphaSeekListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (kind == 1) {
            ((StillCutPhotoActivity) target).splashView.setStrokeWidth(progress);
        } else if (kind == 2) {
            // Guards against a max of 0, which would divide by zero. For example, progress 30 of
            // max 100 gives 0.3, while max 0 leaves the layers fully opaque.
            float alpha = seekBar.getMax() > 0 ? (float) progress / seekBar.getMax() : 1.0f;
            EffectActivity activity = (EffectActivity) target;
            activity.blurImageView.setAlpha(alpha);
            // These two views are static fields of EffectActivity, so they are reached through the
            // class rather than the activity instance.
            EffectActivity.backEffectView.setAlpha(alpha);
            EffectActivity.frontEffectView.setAlpha(alpha);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
