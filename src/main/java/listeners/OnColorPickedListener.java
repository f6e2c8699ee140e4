package listeners;

/**
 * Marks the owner a colour picker reports a finished pick to. The hue ring casts it to
 * ColorActivityPickListener to reach the ColorActivity it writes the pick into.
 */
public interface OnColorPickedListener {
}
