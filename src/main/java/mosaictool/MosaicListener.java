/*
 * MosaicAdapter calls this after each tap, passing the item and its row index.
 */
package mosaictool;

/** Applies the mosaic type picked in the MOSAIC tool. */
public interface MosaicListener {
    void showMosaicMode(MosaicItem mosaicItem, int position);
}
