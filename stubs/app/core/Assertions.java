package app.core;

/** Stand-in for Firebase Analytics measurement: an event interceptor. */
public interface Assertions {
}
