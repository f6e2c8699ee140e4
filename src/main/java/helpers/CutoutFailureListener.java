/*
 * Holds the cut-out screen as a plain Object reference and has no methods.
 */
package helpers;

/**
 * Failure listener of the segmentation task started for a cut-out; holds the cut-out screen.
 */
public final class CutoutFailureListener {
    public final Object activity;

    public CutoutFailureListener(Object activity) {
        this.activity = activity;
    }
}
