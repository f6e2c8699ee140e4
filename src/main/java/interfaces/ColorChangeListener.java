/*
 * Single-method callback that receives the chosen colour as an int.
 */
package interfaces;

/**
 * Told the colour the user chose on the colour screen.
 */
public interface ColorChangeListener {
    void onColorChanged(int color);
}
