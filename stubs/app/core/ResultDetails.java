package app.core;

/** Stand-in for a library result details. */
public class ResultDetails {
}
