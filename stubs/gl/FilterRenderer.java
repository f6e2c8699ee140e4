package gl;

import filters.ImageFilter;

/** Stand-in for GPUImage's GPUImageRenderer: holds the current filter, output size and image texture. */
public class FilterRenderer {
    public ImageFilter filter;
    public int outputWidth;
    public int outputHeight;
    public int textureId = -1;
}
