/*
 * Holds one shared wr0, built with argument 3 when the class loads.
 */
package app.editor.util;

import com.google.android.gms.internal.ads.wr0;

public abstract class ThrottleHolder {
    public static final wr0 THROTTLE = new wr0(3);
}
