/*
 * Ratios rather than pixels keep the position valid when the view's size changes; for example, 0.5
 * is the middle at any width.
 */
package state;

import android.os.Parcelable;

import me.jfenn.colorpickerdialog.views.picker.PickerView;

/**
 * Saved state of the image colour picker: where its circle was, as fractions of the width and of
 * the shown image height.
 */
public class ImageColorPickerSavedState extends PickerView.SavedState {
    public float ratioX;
    public float ratioY;

    public ImageColorPickerSavedState(Parcelable superState) {
        super(superState);
    }
}
