/*
 * Holds one shared gb0, built with argument 9 when the class loads.
 */
package app.editor.util;

import com.google.android.gms.internal.ads.gb0;

public abstract class TimeoutHolder {
    public static final gb0 TIMEOUT = new gb0(9);
}
