/*
 * A Path that also carries per-stroke settings and a running bounding box; minX and minY start at
 * Float.MAX_VALUE so the first point sets them, while maxX and maxY start at 0.
 */
package brush;

import android.graphics.Path;

/**
 * A splash stroke: the path with its brush mode, edge style and width, and the bounds of the points
 * it passed through.
 */
public class StrokePath extends Path {
    public int brushMode;
    public int edgeStyle;
    public float strokeWidth;
    public float minX = Float.MAX_VALUE;
    public float minY = Float.MAX_VALUE;
    public float maxX;
    public float maxY;
}
