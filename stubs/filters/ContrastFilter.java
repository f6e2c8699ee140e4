package filters;

/** Stand-in for GPUImage's GPUImageContrastFilter: scales each channel around mid-grey. */
public class ContrastFilter extends ImageFilter {
    private float contrast;

    public ContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        float c = contrast;
        float o = 127.5f * (1 - c);
        applyColorMatrix(pixels, new float[]{c, 0, 0, 0, o, 0, c, 0, 0, o, 0, 0, c, 0, o, 0, 0, 0, 1, 0});
    }
}
