/*
 * Keeps private copies of the four adjust levels and turns them into image filters. Callers change
 * levels through adjustValues or the listener reached by setSelectedTool, then ask buildFilterList
 * or getItems for the live filter objects, or getItemsCopy for a set that later edits leave alone.
 */
package adjustui;

import adjust.AdjustLevel;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;

import filters.BrightnessFilter;
import filters.ContrastFilter;
import filters.SaturationFilter;
import filters.SharpenFilter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import listeners.ToolbarListener;

/**
 * Holds the ADJUST tool's four levels (brightness, contrast, saturation, sharpen: the order of
 * ImageDialogUtils.adjustLevels, copied at construction) and the image filters built from them.
 */
public class ToolbarController {
    /**
     * Indexes 0 to 3 must exist; every filter method reads them by position, so a shorter
     * adjustLevels list throws IndexOutOfBoundsException.
     */
    public final List<AdjustLevel> adjustValues = new ArrayList<>();
    public final ToolbarListener listener;
    /**
     * These starting values are overwritten by buildFilterList before any caller receives the
     * filters.
     */
    private final BrightnessFilter brightness = new BrightnessFilter(0f);
    private final ContrastFilter contrast = new ContrastFilter(1f);
    private final SaturationFilter saturation = new SaturationFilter(1f);
    private final SharpenFilter sharpen = new SharpenFilter(0f);

    public ToolbarController(android.content.Context context, ToolbarListener listener) {
        this.listener = listener;
        for (Object item : ImageDialogUtils.adjustLevels) {
            AdjustLevel level = (AdjustLevel) item;
            // Copying keeps the shared defaults in ImageDialogUtils unchanged when this editor's
            // levels move.
            adjustValues.add(new AdjustLevel(level.min, level.value, level.max));
        }
    }

    /** Shows level {@code position} to the listener. */
    public void setSelectedTool(int position) {
        // The listener receives the live level object, so a value it writes there shows in the
        // next buildFilterList.
        listener.applyAdjustLevel(adjustValues.get(position), position);
    }

    /** The four filters, set to the current levels; the same filter objects every time. */
    public ArrayList buildFilterList() {
        brightness.setBrightness(adjustValues.get(0).value);
        contrast.setContrast(adjustValues.get(1).value);
        saturation.setSaturation(adjustValues.get(2).value);
        sharpen.setSharpness(adjustValues.get(3).value);
        ArrayList filters = new ArrayList();
        filters.add(brightness);
        filters.add(contrast);
        filters.add(saturation);
        filters.add(sharpen);
        return filters;
    }

    public LinkedList getItems() {
        // A new list around the same live filter objects, so later level changes reach its filters
        // too.
        return new LinkedList(buildFilterList());
    }

    /** New filters set to the current levels, so later edits leave the copy as it was. */
    public ArrayList getItemsCopy() {
        ArrayList copy = new ArrayList();
        copy.add(new BrightnessFilter(adjustValues.get(0).value));
        copy.add(new ContrastFilter(adjustValues.get(1).value));
        copy.add(new SaturationFilter(adjustValues.get(2).value));
        copy.add(new SharpenFilter(adjustValues.get(3).value));
        return copy;
    }
}
