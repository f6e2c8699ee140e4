package picker;

/**
 * Marker for the screen that the image colour picker sends picked colours to.
 */
public interface ColorStickerListener {
}
