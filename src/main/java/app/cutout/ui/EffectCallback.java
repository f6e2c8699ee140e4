package app.cutout.ui;

/**
 * Marks the effect screen, which the cut-out resource adapter and its category rows report to.
 */
public interface EffectCallback {
}
