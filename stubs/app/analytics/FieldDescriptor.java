package app.analytics;

/** Stand-in for Firebase encoders' FieldDescriptor: a named field. */
public class FieldDescriptor {
    public final String name;

    public FieldDescriptor(String name) {
        this.name = name;
    }
}
