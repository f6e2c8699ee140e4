package blur;

import app.sticker.DualBitmapSticker;

/**
 * The editor screen that shows the blur shape picked in the blur list.
 */
public interface BlurListener {

    /** Shows {@code sticker}, the shape at list position {@code pos}; position 0 is "no shape". */
    void onBlurSelected(DualBitmapSticker sticker, int pos);
}
