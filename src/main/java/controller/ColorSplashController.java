/*
 * Holds a kind and an untyped target and acts only for kind 24, where target must be a
 * SplashContainerView; for any other kind onDrawingStopped does nothing.
 */
package controller;

import android.view.View;

import brush.ColorSplashListener;

import com.bramerel.cut.erase.background.activity.cutout.splash.SplashContainerView;

/**
 * Small callbacks chosen by kind. Kind 22 is told when an app-open ad has finished showing; the
 * app needs nothing done then. Kind 24 is a splash container's drawing listener.
 */
public final class ColorSplashController implements ColorSplashListener {
    public final int kind;
    public final Object target;

    public ColorSplashController(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 24: the finger stopped drawing, so the pointer and the magnified preview are hidden. */
    public void onDrawingStopped() {
        if (kind == 24) {
            // The cast throws ClassCastException if kind 24 was built with a target other than a
            // SplashContainerView.
            SplashContainerView container = (SplashContainerView) target;
            container.addModeEnabled = false;
            container.previewImageView.setVisibility(View.INVISIBLE);
            container.pointerImageView.setVisibility(View.INVISIBLE);
        }
    }
}
