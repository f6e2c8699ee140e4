package renderscript;

/**
 * Stand-in for RenderScript (android.renderscript): Element is the pixel format of an allocation, here four unsigned bytes (ARGB_8888).
 */
public class Element {
    /** Bytes per pixel. */
    public final int bytes;

    private Element(int bytes) {
        this.bytes = bytes;
    }

    public static Element U8_4(RenderScript rs) {
        return new Element(4);
    }
}
