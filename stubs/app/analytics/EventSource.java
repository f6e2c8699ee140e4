package app.analytics;

/** Stand-in for Firebase Analytics measurement: the engine's event source. */
public class EventSource {
}
