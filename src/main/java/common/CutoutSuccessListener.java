/*
 * Only stores the object it is given and has no behaviour of its own.
 */
package common;

/**
 * Success listener of the segmentation task started for a cut-out; holds the cut-out screen.
 */
public final class CutoutSuccessListener {
    public final Object activity;

    public CutoutSuccessListener(Object activity) {
        this.activity = activity;
    }
}
