/*
 * Holds one shared xr0, built with argument 1 when the class loads.
 */
package app.editor.util;

import com.google.android.gms.internal.ads.xr0;

public abstract class LimitHolder {
    public static final xr0 LIMIT = new xr0(1);
}
