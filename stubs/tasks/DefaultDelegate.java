package tasks;

import app.tasks.DefaultValueHolder;

/** Stand-in for the UMP consent SDK internals: a delegate over the shared worker state. */
public class DefaultDelegate {
    public final DefaultValueHolder value;

    public DefaultDelegate(DefaultValueHolder value) {
        this.value = value;
    }
}
