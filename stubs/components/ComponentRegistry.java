package components;

import facedetect.FaceDetectorProvider;

/** Stand-in for ML Kit's MlKitContext: hands out the one face detector factory of the process. */
public class ComponentRegistry {
    private static ComponentRegistry instance;

    private final FaceDetectorProvider faceDetectorProvider = new FaceDetectorProvider();

    /**
     * Creates the registry on first call; ML Kit throws until initialized.
     */
    public static synchronized ComponentRegistry getInstance() {
        if (instance == null) {
            instance = new ComponentRegistry();
        }
        return instance;
    }

    public Object get(Class<?> type) {
        if (type == FaceDetectorProvider.class) {
            return faceDetectorProvider;
        }
        throw new IllegalArgumentException("No component " + type.getName());
    }
}
