package app.core;

/** Stand-in for a library result state. */
public class ResultState {
}
