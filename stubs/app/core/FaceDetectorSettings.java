package app.core;

import detector.FaceDetectorSettingsBuilder;

/** Stand-in for ML Kit's face detector settings proto: the settings copied from a builder. */
public class FaceDetectorSettings {
    public final LandmarkMode landmarkMode;
    public final ClassificationMode classificationMode;
    public final PerformanceMode performanceMode;
    public final ContourMode contourMode;
    public final Boolean trackingEnabled;
    public final float minFaceSize;

    public FaceDetectorSettings(FaceDetectorSettingsBuilder builder) {
        this.landmarkMode = builder.landmarkMode;
        this.classificationMode = builder.classificationMode;
        this.performanceMode = builder.performanceMode;
        this.contourMode = builder.contourMode;
        this.trackingEnabled = builder.trackingEnabled;
        this.minFaceSize = builder.minFaceSize;
    }
}
