package app.blend;

/**
 * Host of the blend-texture list: the screen whose layers a tapped texture replaces.
 */
public interface ItemSelectCallback {
}
