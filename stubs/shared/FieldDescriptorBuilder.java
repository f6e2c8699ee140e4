package shared;

/** Stand-in for Firebase encoders' FieldDescriptor.Builder. */
public class FieldDescriptorBuilder {
    public final String name;

    public FieldDescriptorBuilder(String name) {
        this.name = name;
    }
}
