/*
 * Holds one shared wr0, built with argument 19 when the class loads.
 */
package app.editor.util;

import com.google.android.gms.internal.ads.wr0;

public abstract class RetryHolder {
    public static final wr0 RETRY = new wr0(19);
}
