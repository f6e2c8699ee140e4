/*
 * Holds the drawable IDs a magic brush picks from, their decoded bitmaps and the stamps placed so
 * far.
 */
package brush;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * A brush that stamps images picked at random from a set of drawables. The images are decoded on
 * first use into bitmaps, in the order of resourceIds; stamps lists what the brush has placed.
 */
public class MagicBrush {
    public final Context context;
    public final List<Integer> resourceIds;
    /**
     * Null until something decodes the images; the constructor does not.
     */
    public ArrayList<Bitmap> bitmaps;
    /**
     * Final, so the same list object lasts for the life of the brush.
     */
    public final ArrayList<MagicStamp> stamps = new ArrayList<>();

    public MagicBrush(Context context, List<Integer> resourceIds) {
        this.context = context;
        this.resourceIds = resourceIds;
    }
}
