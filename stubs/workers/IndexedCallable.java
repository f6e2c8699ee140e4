package workers;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.concurrent.Callable;

import vision.ImageInput;

/** Stand-in for ML Kit's detection callable: kind 10 runs the detector's task on one input image. */
public class IndexedCallable implements Callable<Object> {
    public final MobileVisionBase detector;
    public final int kind;
    public final ImageInput input;

    public IndexedCallable(MobileVisionBase detector, int kind, ImageInput input) {
        this.detector = detector;
        this.kind = kind;
        this.input = input;
    }

    @Override
    public Object call() {
        if (kind != 10) {
            throw new IllegalStateException("Unknown detection kind " + kind);
        }
        return detector.task.run(input);
    }
}
