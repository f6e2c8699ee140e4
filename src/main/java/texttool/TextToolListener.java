/*
 * Receives one View visibility value per text tool panel, plus a flag that the tab adapter sets
 * true on selection and false on clearing.
 */
package texttool;

/** Shows the panel of the picked text tool (font, colour, style, background, alignment). */
public interface TextToolListener {
    void setAdjustToolVisibility(int fontVisibility, int colorVisibility, int styleVisibility, int bgVisibility, int alignVisibility, boolean showFilterControl);
}
