/*
 * Passes each frame of a float animation to the hue ring as its hue; kinds other than 4 ignore the
 * frames.
 */
package anim;

import android.animation.ValueAnimator;

import com.bramerel.cut.erase.background.colorPicker.pickers.RingColorPicker;

/**
 * Animator update listeners selected by kind. Kind 4 moves the hue ring's handle to each
 * animated hue.
 */
public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does, or the cast
        // fails.
        if (kind == 4) {
            ((RingColorPicker) target).setHue((Float) animation.getAnimatedValue());
        }
    }
}
