package filters;

/** Stand-in for GPUImage's GPUImageSaturationFilter: mixes each pixel with its luminance. */
public class SaturationFilter extends ImageFilter {
    private float saturation;

    public SaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        float s = saturation;
        float r = 0.2125f * (1 - s);
        float g = 0.7154f * (1 - s);
        float b = 0.0721f * (1 - s);
        applyColorMatrix(pixels, new float[]{r + s, g, b, 0, 0, r, g + s, b, 0, 0, r, g, b + s, 0, 0, 0, 0, 0, 1, 0});
    }
}
