package brush;

/**
 * Marker for the object a splash view tells when a finger stops drawing, so its container can hide
 * the pointer and the magnified preview.
 */
public interface ColorSplashListener {
}
