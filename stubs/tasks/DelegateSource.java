package tasks;

/** Stand-in for the UMP consent SDK internals: the source of a delegate's value. */
public class DelegateSource {
    public Object value;
}
