/*
 * Implements both ControlStateListener and OnColorPickedListener, so one instance can be handed to
 * either kind of owner. The kind chosen at construction decides which calls act. Only kind 21
 * reacts to onContentChanged and onViewTransformed, casting target to StillCutPhotoActivity.
 */
package listeners;

import android.view.View;

import brush.ControlStateListener;

import com.bramerel.cut.erase.background.activity.StillCutPhotoActivity;

/**
 * Small callbacks chosen by kind. Kind 20 is the colour screen's hue ring listener: the ring
 * writes its pick into the target ColorActivity. Kind 21 is the cut-out screen's splash-view listener: it dims the
 * reset and position-reset buttons while there is nothing to reset and lights them once there is.
 */
public final class ColorActivityPickListener implements ControlStateListener, OnColorPickedListener {
    /**
     * Alpha for a control with nothing to act on; enabled controls get full alpha, 1.0.
     */
    private static final float DIMMED = 0.4f;

    public final int kind;
    public final Object target;

    public ColorActivityPickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** The strokes or the mask changed (true) or were reset (false). */
    public void onContentChanged(boolean changed) {
        // Any other kind ignores the call, so it is safe to register a kind 20 instance where
        // these callbacks fire.
        if (kind == 21) {
            StillCutPhotoActivity activity = (StillCutPhotoActivity) target;
            showEnabled(activity.resetIcon, activity.resetLabel, changed);
        }
    }

    /** The view was zoomed or moved (true) or put back to its fitted position (false). */
    public void onViewTransformed(boolean transformed) {
        if (kind == 21) {
            StillCutPhotoActivity activity = (StillCutPhotoActivity) target;
            showEnabled(activity.posResetIcon, activity.posResetLabel, transformed);
        }
    }

    /**
     * The icon and its label change together. Only the alpha changes, so dimmed controls still
     * receive clicks.
     */
    private static void showEnabled(View icon, View label, boolean enabled) {
        float alpha = enabled ? 1.0f : DIMMED;
        icon.setAlpha(alpha);
        label.setAlpha(alpha);
    }
}
