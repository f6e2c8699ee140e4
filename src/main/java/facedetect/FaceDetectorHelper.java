/*
 * Turns the integer mode codes of a FaceDetectorOptions into a FaceDetectorSettings, and checks
 * whether the face-detection dynamite module is installed. For the landmark, classification and
 * performance codes, 1 and 2 pick the off/fast or on/accurate value, and any other code falls back
 * to an unknown value. Contours, tracking and the minimum face size are fixed whatever the input
 * is. The availability result is stored in a shared atomic reference after the first lookup.
 */
package facedetect;

import app.core.ClassificationMode;
import app.core.ContourMode;
import app.core.FaceDetectorSettings;
import app.core.LandmarkMode;
import app.core.PerformanceMode;

import common.SharedContext;
import detector.FaceDetectorSettingsBuilder;
import face.FaceDetectorOptions;
import com.google.android.gms.dynamite.DynamiteModule;

import java.util.concurrent.atomic.AtomicReference;

public abstract class FaceDetectorHelper {

    /**
     * Null until the first availability check. After that, isFaceModuleAvailable returns the
     * stored value without querying again.
     */
    public static final AtomicReference<Boolean> moduleCache = new AtomicReference<>();

    public static FaceDetectorSettings createOptions(FaceDetectorOptions options) {
        FaceDetectorSettingsBuilder builder = new FaceDetectorSettingsBuilder();
        switch (options.landmarkMode) {
            case 1:
                // Without landmark
                builder.landmarkMode = LandmarkMode.NO_LANDMARKS;
                break;
            case 2:
                // With landmark
                builder.landmarkMode = LandmarkMode.ALL_LANDMARKS;
                break;
            // Codes other than 1 and 2, for example 0, pick the unknown landmark mode instead of
            // failing.
            default:
                builder.landmarkMode = LandmarkMode.UNKNOWN_LANDMARKS;
        }
        switch (options.classificationMode) {
            case 1:
                // Without classification
                builder.classificationMode = ClassificationMode.NO_CLASSIFICATIONS;
                break;
            case 2:
                // With classification
                builder.classificationMode = ClassificationMode.ALL_CLASSIFICATIONS;
                break;
            default:
                builder.classificationMode = ClassificationMode.UNKNOWN_CLASSIFICATIONS;
        }
        switch (options.performanceMode) {
            case 1:
                builder.performanceMode = PerformanceMode.FAST;
                break;
            case 2:
                builder.performanceMode = PerformanceMode.ACCURATE;
                break;
            default:
                builder.performanceMode = PerformanceMode.UNKNOWN_PERFORMANCE;
                break;
        }
        // These settings ignore the options: no contours, no tracking, and a minimum face size of
        // 0.1.
        builder.contourMode = ContourMode.NO_CONTOURS;
        builder.trackingEnabled = Boolean.FALSE;
        builder.minFaceSize = 0.1f;
        return new FaceDetectorSettings(builder);
    }

    public static boolean isFaceModuleAvailable() {
        // Two callers that race before the value is cached may each query the version; the later
        // set overwrites the earlier one.
        if (moduleCache.get() != null) {
            return moduleCache.get();
        }
        // A remote version above zero means the module is present. Zero or less counts as absent.
        boolean isAvailable = DynamiteModule.getRemoteVersion(SharedContext.getInstance().getApplicationContext(), "com.google.mlkit.dynamite.face") > 0;
        moduleCache.set(isAvailable);
        return isAvailable;
    }


}
