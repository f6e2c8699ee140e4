/*
 * Opens the hex keypad for a new code, resetting the input to a lone "#", which backspace and Done
 * both treat as an empty code.
 */
package app.cutout.callbacks;

import android.view.View;

import com.bramerel.cut.erase.background.activity.ColorActivity;

/**
 * Tap on the colour code: opens the hex keypad with an empty code ("#").
 */
public final class ColorCodeListener implements View.OnClickListener {
    public final ColorActivity activity;

    public ColorCodeListener(ColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.colorCodeInput.setText("#");
        // Made visible before the animation starts, so the slide-up is actually drawn.
        activity.keyboardCard.setVisibility(View.VISIBLE);
        activity.keyboardCard.startAnimation(activity.slideUpAnimation);
    }
}
