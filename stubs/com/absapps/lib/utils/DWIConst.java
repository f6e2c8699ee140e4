package com.absapps.lib.utils;

/** Stand-in for the maker's library constants: the preferences file and key of the install count. */
public final class DWIConst {
    public static final String PRFS_NAME = "dwi_prefs";
    public static final String PRFS_INSTALL_COUNT = "install_count";

    private DWIConst() {
    }
}
