package handlers;

/**
 * Holds the editor whose filter list is applied again when the toolbar items change.
 */
public final class ColorSplashController {
    public final Object host;

    public ColorSplashController(Object host) {
        this.host = host;
    }
}
