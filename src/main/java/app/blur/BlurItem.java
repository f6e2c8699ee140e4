/*
 * Pairs a blur's mask-and-shadow sticker with its thumbnail drawable id; the none entry uses null
 * and 0.
 */
package app.blur;

import app.sticker.DualBitmapSticker;

public final class BlurItem {
    public final DualBitmapSticker shapes;
    public final int thumbResId;

    public BlurItem(DualBitmapSticker dualBitmapSticker, int thumbResId) {
        this.shapes = dualBitmapSticker;
        this.thumbResId = thumbResId;
    }
}
