package shared;

import protobuf.AtProtobuf;

/** Stand-in for Firebase encoders' field chaining helpers on FieldDescriptor.Builder. */
public final class FieldDescriptorChain {
    private FieldDescriptorChain() {
    }

    /** Sets the tag on the field's builder and starts the next field. */
    public static FieldDescriptorBuilder nextField(AtProtobuf tag, FieldDescriptorBuilder field, String next) {
        // Tag and field are ignored, unlike Builder.withProperty, which records the tag.
        return new FieldDescriptorBuilder(next);
    }

    /** Sets the tag on the last field's builder. */
    public static void lastField(AtProtobuf tag, FieldDescriptorBuilder field) {
    }
}
