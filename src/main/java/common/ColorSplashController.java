package common;

/**
 * Success listener of the segmentation task started for a cut-out; holds the cut-out screen.
 */
public final class ColorSplashController {
    public final Object activity;

    public ColorSplashController(Object activity) {
        this.activity = activity;
    }
}
