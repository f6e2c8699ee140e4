package instance;

/** Stand-in for a library's default object handed out by a provider: carries only its kind. */
public final class DefaultInstance {
    public final int kind;

    public DefaultInstance(int kind) {
        this.kind = kind;
    }
}
