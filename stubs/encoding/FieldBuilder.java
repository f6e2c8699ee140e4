package encoding;

import app.analytics.FieldDescriptor;
import shared.FieldDescriptorBuilder;

/** Stand-in for Firebase encoders' FieldDescriptor factory. */
public final class FieldBuilder {
    private FieldBuilder() {
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name);
    }

    public static FieldDescriptorBuilder create(String name) {
        return new FieldDescriptorBuilder(name);
    }
}
