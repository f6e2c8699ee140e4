package app.core;

/** Stand-in for a library result builder. */
public class ResultBuilder {
    public Object state;
    public Object code;
    public Object details;
}
