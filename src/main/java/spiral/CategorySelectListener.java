package spiral;

/**
 * Receiver of taps on the spiral category strip (the spiral screen).
 */
public interface CategorySelectListener {
}
