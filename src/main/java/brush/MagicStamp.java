/*
 * Holds one placed stamp as a fixed record: integer pixel bounds, the index into the brush's image
 * list and the bitmap drawn there, all set once in the constructor.
 */
package brush;

import android.graphics.Bitmap;

/**
 * One stamp a magic brush placed: its rectangle, which of the brush's images it shows, and that image.
 */
public class MagicStamp {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final int index;
    public final Bitmap bitmap;

    public MagicStamp(int left, int top, int right, int bottom, int index, Bitmap bitmap) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.index = index;
        this.bitmap = bitmap;
    }
}
