/*
 * Callback receiving packed ARGB colour ints as a picker changes.
 */
package app.colorpicker.listener;

/**
 * Hears every colour a picker moves through while the user drags it.
 */
public interface OnColorChangedListener {
    void onColorChanged(int color);
}
