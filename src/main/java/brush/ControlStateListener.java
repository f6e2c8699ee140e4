package brush;

/**
 * Marker for the screen that a splash view tells about drawing, zoom and reset state changes.
 */
public interface ControlStateListener {
}
