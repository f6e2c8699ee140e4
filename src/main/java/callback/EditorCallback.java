/*
 * Holds a kind tag and the activity as a plain Object; nothing here reads them, so a caller must
 * cast activity itself.
 */
package callback;

/** Font list callback (kind 23): keeps the editor that the downloaded fonts are applied to. */
public final class EditorCallback {
    public final int kind;
    public final Object activity;

    public EditorCallback(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
