package filters;

/** Stand-in for GPUImage's GPUImageBrightnessFilter: adds brightness (-1..1) to each channel. */
public class BrightnessFilter extends ImageFilter {
    private float brightness;

    public BrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        float o = brightness * 255f;
        applyColorMatrix(pixels, new float[]{1, 0, 0, 0, o, 0, 1, 0, 0, o, 0, 0, 1, 0, o, 0, 0, 0, 1, 0});
    }
}
