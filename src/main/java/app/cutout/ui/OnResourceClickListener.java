package app.cutout.ui;

/**
 * Marks the effect screen as the listener of its resource tiles.
 */
public interface OnResourceClickListener extends ResourceSelectCallback {
}
