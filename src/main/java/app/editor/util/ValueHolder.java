/*
 * Holds one shared Registry instance, created once when the class loads.
 */
package app.editor.util;

import holders.Registry;

public abstract class ValueHolder {
    public static final Registry CONTEXT_HOLDER = new Registry();
}
