package app.cutout.ui;

/**
 * Marks the effect screen as the listener of its favourite (local) effects.
 */
public interface OnFavouriteListener extends EffectCallback {
}
