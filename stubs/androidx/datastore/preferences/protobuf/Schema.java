package androidx.datastore.preferences.protobuf;

import java.io.IOException;

/** Stand-in for DataStore's shaded protobuf Schema: writes a message through a writer. */
public interface Schema {
    /**
     * Declares only writeTo, unlike protobuf's Schema, which also creates, parses, merges,
     * compares and sizes messages.
     */
    void writeTo(Object message, Object writer) throws IOException;
}
