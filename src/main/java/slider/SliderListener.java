/*
 * Casts target by kind, and only kind 24 does anything; for it, target must be a
 * ClipboardActivity.
 */
package slider;

import android.graphics.Color;

import com.bramerel.cut.erase.background.activity.clipboard.ClipboardActivity;
import com.bramerel.cut.erase.background.activity.clipboard.colorPicker.ColorSlider;

/**
 * Answers a colour slider for a screen; the case says which: 24 is the clipboard screen's hue slider.
 */
public final class SliderListener implements ColorSlider.OnColorSelectedListener {
    public final int kind;
    public final Object target;

    public SliderListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onColorChanged(int position, int color) {
        switch (kind) {
            case 24: {
                // The hue square shows the picked hue, and colours picked on it keep that hue.
                ClipboardActivity activity = (ClipboardActivity) target;
                activity.colorPickerView.setHue(color);
                // Converts the slider colour to hue, saturation and value but keeps only the hue,
                // so the saturation and value already in hsvColor stay as they were; for example,
                // pure red gives hue 0.
                float[] hsv = new float[3];
                Color.colorToHSV(color, hsv);
                activity.hsvColor[0] = hsv[0];
                return;
            }
            default:
                return;
        }
    }
}
