/*
 * Immutable pair of a drawable resource id and a font name, both fixed in the constructor.
 */
package fontdata;

/** One font of the font list: its thumbnail drawable and its name. */
public final class FontItem {
    public final int previewResId;
    public final String fontName;

    public FontItem(int previewResId, String fontName) {
        this.previewResId = previewResId;
        this.fontName = fontName;
    }
}
