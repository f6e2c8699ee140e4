package stacktrace;

/**
 * Implementations decide which elements of the given stack trace survive in the returned array.
 */
public interface StackTraceFilter {
  /** Returns a filtered stack trace. */
  public StackTraceElement[] filter(StackTraceElement[] stackTrace);
}
