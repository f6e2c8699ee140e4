/*
 * Logs any uncaught throwable of a thread at error level through the owner's log, with the source
 * string as the message. The method is synchronized, so reports to one handler are logged one at a
 * time.
 */
package app.analytics;

public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {

    public final LoggingComponent owner;
    public final String source;

    public UncaughtExceptionLogger(LoggingComponent owner, String source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public synchronized void uncaughtException(Thread thread, Throwable throwable) {
        owner.getLog().error.logArg(throwable, source);
    }
}
