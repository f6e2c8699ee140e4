package androidx.datastore.preferences.protobuf;

/** Stand-in for DataStore's shaded protobuf AbstractMessageLite. */
public abstract class AbstractMessageLite {
}
