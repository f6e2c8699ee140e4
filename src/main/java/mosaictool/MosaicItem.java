/*
 * An immutable entry of MosaicAdapter's row; type 0 is used there for the "none" entry.
 */
package mosaictool;

/** One mosaic type of the MOSAIC tool: its thumbnail, its brush size and its type (1 blur, 2 pixelate). */
public class MosaicItem {
    public final int drawableRes;
    public final int brushSize;
    public final int type;

    public MosaicItem(int drawableRes, int brushSize, int type) {
        this.drawableRes = drawableRes;
        this.brushSize = brushSize;
        this.type = type;
    }
}
