package modules;

import android.content.Context;
import selection.CompareResult;

/** Stand-in for Google's DynamiteModule.VersionPolicy: picks the local or the remote module version. */
public interface ModuleLoader {
    CompareResult selectModule(Context context, String moduleId, VersionProvider versions);
}
