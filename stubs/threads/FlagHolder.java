package threads;

/** Stand-in for Crashlytics' worker-thread marker. */
public class FlagHolder {
    public final Object flag = new ThreadLocal<Boolean>();
}
