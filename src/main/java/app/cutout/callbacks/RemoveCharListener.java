/*
 * Shortens the keypad's code input by one character from the end, never dropping the "#" prefix.
 */
package app.cutout.callbacks;

import android.view.View;

import com.bramerel.cut.erase.background.activity.ColorActivity;

/**
 * Backspace on the hex keypad: removes the last typed digit; the leading "#" stays.
 */
public final class RemoveCharListener implements View.OnClickListener {
    public final ColorActivity activity;

    public RemoveCharListener(ColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String code = activity.colorCodeInput.getText().toString();
        // "#1a2" becomes "#1a". A lone "#", or an empty input, is set back to "#", so the code is
        // never left without its prefix.
        if (code.length() > 1) {
            activity.colorCodeInput.setText(code.substring(0, code.length() - 1));
        } else {
            activity.colorCodeInput.setText("#");
        }
    }
}
