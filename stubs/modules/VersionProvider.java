package modules;

import android.content.Context;

/** Stand-in for Google's DynamiteModule.VersionPolicy.IVersions: local and remote module versions. */
public interface VersionProvider {
    int getLocalVersion(Context context, String moduleId);

    int getRemoteVersion(Context context, String moduleId, boolean allowZero);
}
