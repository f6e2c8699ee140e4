package vision;

import android.graphics.Bitmap;
import android.util.Log;

/** Stand-in for ML Kit's InputImage: a bitmap handed to a detector, with its size; format -1 means a bitmap. */
public class ImageInput {
    public final Bitmap bitmap;
    public final int width;
    public final int height;
    public final int format = -1;

    public ImageInput(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    public static void logCreation(int format, int source, int height, int width, int byteCount, int rotation, long startTime) {
        Log.d("InputImage", "format " + format + ", source " + source + ", " + width + "x" + height + ", " + byteCount
                + " bytes, rotation " + rotation + ", started at " + startTime);
    }
}
