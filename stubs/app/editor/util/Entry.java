package app.editor.util;

/** Stand-in for a library entry base. */
public class Entry {
    public final int kind;

    public Entry(int kind) {
        this.kind = kind;
    }
}
