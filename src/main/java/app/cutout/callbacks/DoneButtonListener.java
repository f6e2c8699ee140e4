/*
 * Validates the code typed on the hex keypad. When it is valid, the colour goes to the colour
 * screen and the keypad closes.
 */
package app.cutout.callbacks;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.bramerel.cut.erase.background.activity.ColorActivity;

/**
 * Done on the hex keypad: a complete code ("#rrggbb") becomes the chosen colour and the keypad
 * closes; an incomplete one is refused and the keypad stays open.
 */
public final class DoneButtonListener implements View.OnClickListener {
    public final ColorActivity activity;

    public DoneButtonListener(ColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String code = activity.colorCodeInput.getText().toString();
        // matches() needs the whole string to fit: "#1A2b3C" passes, while "#1a2" or "1a2b3c"
        // shows the toast and keeps the keypad open for more typing.
        if (!code.matches("#[0-9a-fA-F]{6}")) {
            Toast.makeText(activity, "Enter six hex digits", Toast.LENGTH_SHORT).show();
            return;
        }
        // The regex has already guaranteed a six-digit code, so parseColor cannot throw here.
        activity.onColorChanged(Color.parseColor(code));
        activity.keyboardCard.startAnimation(activity.slideDownAnimation);
        activity.keyboardCard.setVisibility(View.GONE);
    }
}
