package app.spiral;

/**
 * Receiver of taps on the spiral resource list (the spiral screen).
 */
public interface SpiralListener {
}
