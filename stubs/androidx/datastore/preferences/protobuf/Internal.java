package androidx.datastore.preferences.protobuf;

import java.nio.charset.Charset;

/** Stand-in for DataStore's shaded protobuf Internal: the UTF-8 charset. */
public final class Internal {
    public static final Charset a = Charset.forName("UTF-8");

    private Internal() {
    }
}
