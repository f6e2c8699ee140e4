/*
 * An Entry subclass whose only constructor passes 0 to Entry's constructor.
 */
package app.editor.util;

public final class ZeroConfigImpl extends Entry {
    public ZeroConfigImpl() {
        super(0);
    }
}
