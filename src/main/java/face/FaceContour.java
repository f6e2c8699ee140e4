/*
 * Pairs a contour type code with its list of points. The list is stored as passed, so the caller's
 * later changes show through; toString prints the points as an array.
 */
package face;

import app.core.ToStringFormatter;

import java.util.ArrayList;
import java.util.List;

public final class FaceContour {

    public final int type;
    public final List points;

    public FaceContour(int type, ArrayList points) {
        this.type = type;
        this.points = points;
    }

    @Override
    public final String toString() {
        ToStringFormatter toStringHelper = new ToStringFormatter("FaceContour");
        toStringHelper.addInt(this.type, "type");
        toStringHelper.addObject(this.points.toArray(), "points");
        return toStringHelper.toString();
    }
}
