package facedetect;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stand-in for ML Kit's face detector factory: one detector task per options value, and the executor they run on. */
public class FaceDetectorProvider {
    public final Detectors detectors = new Detectors();
    public final Executor executors = Executors.newSingleThreadExecutor();

    /** Detector tasks by options, made on first request. */
    public static final class Detectors {
        private final Map<Object, FaceDetectionDelegate> byOptions = new HashMap<>();

        public synchronized FaceDetectionDelegate get(Object options) {
            FaceDetectionDelegate delegate = byOptions.get(options);
            if (delegate == null) {
                delegate = new FaceDetectionDelegate();
                byOptions.put(options, delegate);
            }
            return delegate;
        }
    }
}
