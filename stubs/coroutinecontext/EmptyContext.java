package coroutinecontext;

/** Stand-in for kotlinx-coroutines' EmptyCoroutineContext. */
public final class EmptyContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }
}
