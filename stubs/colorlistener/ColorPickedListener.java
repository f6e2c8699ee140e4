package colorlistener;

/**
 * Stand-in for ColorPickerDialog's OnColorPickedListener: told the colour picked from a picker.
 */
public interface ColorPickedListener {
    void onColorPicked(Object picker, int color);
}
