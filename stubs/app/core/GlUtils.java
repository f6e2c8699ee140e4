package app.core;

import android.graphics.Bitmap;

/** Stand-in for GPUImage's OpenGlUtils: hands out texture ids, since no GL context exists here. */
public final class GlUtils {
    private static int lastTextureId;

    private GlUtils() {
    }

    public static synchronized int loadTexture(Bitmap bitmap, int usedTextureId, boolean recycle) {
        // This only counts ids and uploads nothing, where GPUImage generates a GL texture or
        // updates the one it is given.
        int id = usedTextureId == -1 ? ++lastTextureId : usedTextureId;
        if (recycle) {
            bitmap.recycle();
        }
        return id;
    }
}
