package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for AdMob's flag registry: the background-init and background-load flags, off. */
public final class df {
    public static final ze w9 = new ze("gads:init:init_on_bg_thread", Boolean.FALSE);
    public static final ze x9 = new ze("gads:app_open_ad:load_on_bg_thread", Boolean.FALSE);
    public static final ze H9 = new ze("gads:lmd_overlay:keep_overlay_id", Boolean.FALSE);
    public static final ze P3 = new ze("gads:open_gmsg:custom_tab", Boolean.FALSE);
    public static final ze Q3 = new ze("gads:open_gmsg:user_opt_out", Boolean.FALSE);

    private df() {
    }

    /** Loads the flags for this context; the defaults above are all there is. */
    public static void a(Context context) {
    }
}
