/*
 * Confirms the colour screen. It reads the shown code, reports the colour to the static listener
 * if one is registered, and finishes with RESULT_OK.
 */
package app.cutout.callbacks;

import android.graphics.Color;
import android.view.View;

import com.bramerel.cut.erase.background.activity.ColorActivity;

/**
 * The colour button: hands the chosen colour (the one its code shows) to the screen that opened
 * the colour screen, then closes it.
 */
public final class ColorButtonListener implements View.OnClickListener {
    public final ColorActivity activity;

    public ColorButtonListener(ColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int color;
        try {
            // Color.parseColor accepts "#rrggbb" and "#aarrggbb". Any code it rejects with
            // IllegalArgumentException falls back to the colour of the current HSV values.
            color = Color.parseColor(activity.colorCodeText.getText().toString());
        } catch (IllegalArgumentException e) {
            color = Color.HSVToColor(activity.hsv);
        }
        // The static listener may be unset; the result is still set and the screen still closes.
        if (ColorActivity.colorChangeListener != null) {
            ColorActivity.colorChangeListener.onColorChanged(color);
        }
        activity.setResult(ColorActivity.RESULT_OK);
        activity.finish();
    }
}
