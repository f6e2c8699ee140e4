package loading;

import android.graphics.Bitmap;
import bitmap.BitmapCallback;

/** Stand-in for a library callback told of a loaded bitmap. */
public interface LoaderTarget {
    void onBitmapLoaded(Bitmap bitmap, BitmapCallback callback);
}
