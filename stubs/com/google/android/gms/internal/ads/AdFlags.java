package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for AdMob's flag registry: the background-init and background-load flags, off. */
public final class AdFlags {
    public static final AdFlag INIT_ON_BG_THREAD = new AdFlag("gads:init:init_on_bg_thread", Boolean.FALSE);
    public static final AdFlag APP_OPEN_LOAD_ON_BG_THREAD = new AdFlag("gads:app_open_ad:load_on_bg_thread", Boolean.FALSE);
    public static final AdFlag LMD_OVERLAY_KEEP_OVERLAY_ID = new AdFlag("gads:lmd_overlay:keep_overlay_id", Boolean.FALSE);
    public static final AdFlag OPEN_GMSG_CUSTOM_TAB = new AdFlag("gads:open_gmsg:custom_tab", Boolean.FALSE);
    public static final AdFlag OPEN_GMSG_USER_OPT_OUT = new AdFlag("gads:open_gmsg:user_opt_out", Boolean.FALSE);

    private AdFlags() {
    }

    /** Loads the flags for this context; the defaults above are all there is. */
    public static void load(Context context) {
    }
}
