package app.core;

/** Stand-in for Firebase Analytics measurement: reference to a service. */
public class ServiceRef {
    public Object value;
}
