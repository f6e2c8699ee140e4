package loader;

/**
 * Stand-in for the Material view that owns a CollapsingTextHelper: holds that helper.
 */
public class StickerLoader {
    public Object w_gallery;
}
