/*
 * A mutable range and value for one adjust slider; the public fields are written directly.
 */
package adjust;

/** One adjust setting (brightness, contrast, saturation or sharpen): its range and current value. */
public class AdjustLevel {
    public float min;
    /**
     * Nothing here keeps value inside [min, max]; callers must.
     */
    public float value;
    public float max;

    public AdjustLevel(float min, float value, float max) {
        this.min = min;
        this.value = value;
        this.max = max;
    }
}
