package detector;

import app.core.ClassificationMode;
import app.core.ContourMode;
import app.core.LandmarkMode;
import app.core.PerformanceMode;

/** Stand-in for ML Kit's face detector settings proto builder: the settings being put together. */
public class FaceDetectorSettingsBuilder {
    public LandmarkMode landmarkMode;
    public ClassificationMode classificationMode;
    public PerformanceMode performanceMode;
    public ContourMode contourMode;
    public Boolean trackingEnabled;
    public float minFaceSize;
}
