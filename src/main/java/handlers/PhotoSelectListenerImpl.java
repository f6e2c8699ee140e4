/*
 * Implements both picker callbacks and forwards each call unchanged to the same-named method of
 * the EffectActivity it holds. One object can then be passed wherever either interface is
 * expected.
 */
package handlers;

import com.bramerel.cut.erase.background.activity.cutout.EffectActivity;

import interfaces.PhotoSelectCallback;
import interfaces.ColorChangeListener;

/**
 * Hands the effect screen what the screens it opened picked: a saved cut-out or a colour.
 */
public final class PhotoSelectListenerImpl implements PhotoSelectCallback, ColorChangeListener {
    public final EffectActivity activity;

    public PhotoSelectListenerImpl(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagePicked(String path) {
        activity.onImagePicked(path);
    }

    @Override
    public void onColorChanged(int color) {
        activity.onColorChanged(color);
    }
}
