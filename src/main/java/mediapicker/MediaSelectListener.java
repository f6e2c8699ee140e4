package mediapicker;

/**
 * Receiver of selection changes in the media grid (the picker screen itself).
 */
public interface MediaSelectListener {
}
