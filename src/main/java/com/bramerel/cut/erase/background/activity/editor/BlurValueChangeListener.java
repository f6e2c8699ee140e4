/*
 * Starts a new BlurBitmapTask with the counter's new value on every change. oldValue is ignored
 * and earlier tasks are not cancelled, so each tap starts its own task.
 */
package com.bramerel.cut.erase.background.activity.editor;

import com.bramerel.cut.erase.background.activity.editor.elegantNumber.ElegantNumberButton;

/**
 * Blur-strength counter of the BLUR tool: each new value re-blurs the output image at that
 * strength into the splash view.
 */
public final class BlurValueChangeListener implements ElegantNumberButton.OnValueChangeListener {
    public final EditorActivity activity;

    public BlurValueChangeListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(ElegantNumberButton view, int oldValue, int newValue) {
        new BlurBitmapTask(activity, newValue).execute();
    }
}
