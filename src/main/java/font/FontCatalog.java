/*
 * Appends a new FontItem to a list the caller owns. The list is typed Object, so other kinds of
 * entries can share it.
 */
package font;

import java.util.ArrayList;

import fontdata.FontItem;

/** Builds the font list: one entry per font, its thumbnail drawable and its name. */
public final class FontCatalog {
    private FontCatalog() {
    }

    public static void addFont(int previewResId, String fontName, ArrayList<Object> list) {
        list.add(new FontItem(previewResId, fontName));
    }
}
