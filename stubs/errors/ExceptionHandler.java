package errors;

/** Stand-in for Glide's GlideExecutor.UncaughtThrowableStrategy: what a worker does with an uncaught throwable. */
public interface ExceptionHandler {
    void handle(Throwable throwable);
}
