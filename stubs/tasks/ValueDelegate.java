package tasks;

/** Stand-in for the UMP consent SDK internals: a delegate over one value. */
public class ValueDelegate {
    public final Object value;

    public ValueDelegate(Object value) {
        this.value = value;
    }
}
