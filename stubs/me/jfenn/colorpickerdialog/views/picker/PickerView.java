package me.jfenn.colorpickerdialog.views.picker;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for ColorPickerDialog: PickerView is the base of a colour picker view that sets itself up in init() and saves its state through newState().
 */
public abstract class PickerView extends LinearLayout {

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /** Sets the picker up; called from the constructor. */
    public abstract void init();

    public abstract int getColor();

    public abstract String getName();

    /** Makes the state saved with the view. */
    public SavedState newState(Parcelable superState) {
        return new SavedState(superState);
    }

    /** Called when {@code pickerView} picks {@code color}; no listener is registered with this stand-in. */
    public void onColorPicked(PickerView pickerView, int color) {
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return newState(super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state instanceof SavedState ? ((SavedState) state).getSuperState() : state);
    }

    /** State kept for a picker across configuration changes. */
    public static class SavedState extends BaseSavedState {

        public SavedState(Parcelable superState) {
            super(superState);
        }
    }
}
