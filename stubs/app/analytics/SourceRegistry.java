package app.analytics;

/** Stand-in for Firebase Analytics measurement: holds the engine's event source. */
public class SourceRegistry {
    public EventSource source;
}
