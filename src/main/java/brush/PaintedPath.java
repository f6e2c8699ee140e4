/*
 * Pairs a stroke's Path with its own Paint, so each kept stroke redraws with the width and mode it
 * had when it was finished.
 */
package brush;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * A finished stroke with the paint it was drawn with. The paint is copied, so later changes to the
 * view's live paint leave the stroke as it was drawn.
 */
public class PaintedPath {
    public final Path path;
    public final Paint paint;

    public PaintedPath(Path path, Paint paint) {
        this.path = path;
        this.paint = new Paint(paint);
    }
}
