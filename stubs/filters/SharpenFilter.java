package filters;

/** Stand-in for GPUImage's GPUImageSharpenFilter: unsharp mask with the four direct neighbours. */
public class SharpenFilter extends ImageFilter {
    private float sharpness;

    public SharpenFilter(float sharpness) {
        this.sharpness = sharpness;
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        if (sharpness == 0 || width < 3 || height < 3) {
            return;
        }
        int[] src = pixels.clone();
        float k = sharpness;
        // Border pixels keep their values; GPUImage sharpens them too.
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                int i = y * width + x;
                int out = src[i] & 0xff000000;
                for (int shift = 0; shift <= 16; shift += 8) {
                    int c = (src[i] >> shift) & 0xff;
                    int n = ((src[i - 1] >> shift) & 0xff) + ((src[i + 1] >> shift) & 0xff)
                            + ((src[i - width] >> shift) & 0xff) + ((src[i + width] >> shift) & 0xff);
                    out |= clamp(c * (1 + 4 * k) - n * k) << shift;
                }
                pixels[i] = out;
            }
        }
    }
}
