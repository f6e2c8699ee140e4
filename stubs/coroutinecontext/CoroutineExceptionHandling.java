package coroutinecontext;

/** Stand-in for kotlinx-coroutines' CoroutineExceptionHandlerKt: hands a coroutine failure on. */
public final class CoroutineExceptionHandling {
    private CoroutineExceptionHandling() {
    }

    /** Hands a coroutine failure to the thread's uncaught-exception handler. */
    public static void handleCoroutineException(Object context, Throwable error) {
        // Ignores context; kotlinx first tries the context's own CoroutineExceptionHandler.
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, error);
        }
    }
}
