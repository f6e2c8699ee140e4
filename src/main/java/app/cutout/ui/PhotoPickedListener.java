package app.cutout.ui;

/**
 * Marks the screen that lists saved cut-outs to pick one from.
 */
public interface PhotoPickedListener {
}
