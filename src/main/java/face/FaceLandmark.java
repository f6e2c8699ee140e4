/*
 * Pairs a landmark type code with its PointF position. The point is kept as passed, not copied, so
 * the caller's changes show through; toString prints both.
 */
package face;

import android.graphics.PointF;

import app.core.ToStringFormatter;

public final class FaceLandmark {

    public final int type;

    public final PointF position;

    public FaceLandmark(int type, PointF position) {
        this.type = type;
        this.position = position;
    }

    @Override
    public final String toString() {
        ToStringFormatter toStringHelper = new ToStringFormatter("FaceLandmark");
        toStringHelper.addInt(this.type, "type");
        toStringHelper.addObject(this.position, "position");
        return toStringHelper.toString();
    }
}
