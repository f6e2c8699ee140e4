package loader;

/** Stand-in for a library's default loader instance. */
public final class LoaderDefaults {
    public static final Object instance = new Object();

    private LoaderDefaults() {
    }
}
