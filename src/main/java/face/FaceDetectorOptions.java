/*
 * Value object for face-detector settings in which only the landmark, classification and
 * performance modes vary. equals, hashCode and toString all add the fixed settings as constants.
 * Two instances are therefore equal exactly when their three stored modes match, and equal
 * instances hash alike.
 */
package face;

import com.google.android.gms.common.internal.Objects;

import app.core.ToStringFormatter;

import java.util.Arrays;

// Minimum face size, contour mode and tracking are fixed at 0.1, 1 and false.
public final class FaceDetectorOptions {
    public final int landmarkMode;
    public final int classificationMode;
    public final int performanceMode;

    public FaceDetectorOptions(int landmarkMode, int classificationMode, int performanceMode) {
        this.landmarkMode = landmarkMode;
        this.classificationMode = classificationMode;
        this.performanceMode = performanceMode;
    }

    @Override
    public final boolean equals(Object obj) {
        // contourMode is compared only with itself, which is always true, so it never changes the
        // result.
        Integer contourMode = 1;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FaceDetectorOptions)) {
            return false;
        }
        FaceDetectorOptions faceDetectorOptions = (FaceDetectorOptions) obj;
        // The bit pattern of 0.1F is compared with itself, so this part always holds;
        // floatToIntBits matches the value hashCode uses.
        int minFaceSizeBits = Float.floatToIntBits(0.1F);
        if (minFaceSizeBits == Float.floatToIntBits(0.1F)
                && Objects.equal(this.landmarkMode, faceDetectorOptions.landmarkMode)
                && Objects.equal(contourMode, contourMode)
                && Objects.equal(this.performanceMode, faceDetectorOptions.performanceMode)) {
            // Like the contour check, the tracking check and the null comparison are always true;
            // only classificationMode can still fail here.
            Boolean trackingEnabled = Boolean.FALSE;
            if (Objects.equal(trackingEnabled, trackingEnabled)
                    && Objects.equal(this.classificationMode, faceDetectorOptions.classificationMode)
                    && Objects.equal(null, null)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes, in order, the bits of the minimum face size, landmarkMode, contour mode 1,
        // performanceMode, tracking false, classificationMode and null; Arrays.hashCode treats the
        // null element as 0.
        return Arrays.hashCode(new Object[]{Integer.valueOf(Float.floatToIntBits(0.1F)), Integer.valueOf(this.landmarkMode), Integer.valueOf(1), Integer.valueOf(this.performanceMode), Boolean.FALSE, Integer.valueOf(this.classificationMode), null});
    }

    @Override
    public final String toString() {
        ToStringFormatter toStringHelper = new ToStringFormatter("FaceDetectorOptions");
        toStringHelper.addInt(this.landmarkMode, "landmarkMode");
        // The contour mode, tracking and minimum size are printed as fixed values next to the
        // three stored modes.
        toStringHelper.addInt(1, "contourMode");
        toStringHelper.addInt(this.classificationMode, "classificationMode");
        toStringHelper.addInt(this.performanceMode, "performanceMode");
        toStringHelper.addString(String.valueOf(false), "trackingEnabled");
        toStringHelper.addFloat("minFaceSize", 0.1F);
        return toStringHelper.toString();
    }

}
