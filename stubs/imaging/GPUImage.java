package imaging;

import android.content.Context;
import android.graphics.Bitmap;

import filters.ImageFilter;

/** Stand-in for GPUImage's GPUImage: applies the current filter to a bitmap, in Java instead of GL. */
public class GPUImage {
    public ImageFilter filter = new ImageFilter();

    public GPUImage(Context context, int glVersion) {
    }

    public void setFilter(ImageFilter filter) {
        this.filter = filter;
    }

    public Bitmap applyTo(Bitmap bitmap) {
        synchronized (filter) {
            return filter.render(bitmap);
        }
    }
}
