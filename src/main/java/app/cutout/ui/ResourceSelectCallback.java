package app.cutout.ui;

/**
 * Marks the effect screen, which a tapped resource tile reports to.
 */
public interface ResourceSelectCallback {
}
