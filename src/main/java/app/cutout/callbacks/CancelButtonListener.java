/*
 * Closes the hex keypad with its slide-down animation. Neither the chosen colour nor the typed
 * code is changed, and the next open resets the input to "#" anyway.
 */
package app.cutout.callbacks;

import android.view.View;

import com.bramerel.cut.erase.background.activity.ColorActivity;

/**
 * Cancel on the hex keypad: closes it and keeps the colour as it was.
 */
public final class CancelButtonListener implements View.OnClickListener {
    public final ColorActivity activity;

    public CancelButtonListener(ColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.keyboardCard.startAnimation(activity.slideDownAnimation);
        activity.keyboardCard.setVisibility(View.GONE);
    }
}
