package modules;

import android.content.Context;

/**
 * Stand-in for Google's DynamiteModule version lookups: no separately installed module exists here, so each version is 0.
 */
public final class ModuleVersions {
    private ModuleVersions() {
    }

    public static int getRemoteVersion(Context context, String moduleId, boolean allowZero) {
        return 0;
    }

    public static int getLocalVersion(Context context, String moduleId) {
        return 0;
    }
}
