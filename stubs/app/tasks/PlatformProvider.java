package app.tasks;

/** Stand-in for the UMP consent SDK internals: provider of one shared value. */
public interface PlatformProvider {
    Object provide();
}
