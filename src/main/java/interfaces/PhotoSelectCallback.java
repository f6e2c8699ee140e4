/*
 * onPathSelected is a default alias that forwards to onImagePicked.
 */
package interfaces;

/**
 * Told which saved cut-out the user picked, by its file path.
 */
public interface PhotoSelectCallback {
    void onImagePicked(String path);

    default void onPathSelected(String path) {
        onImagePicked(path);
    }
}
