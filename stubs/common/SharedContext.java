package common;

import android.content.Context;

/** Stand-in for ML Kit's MlKitContext: the application context ML Kit was set up with. */
public class SharedContext {
    private static SharedContext instance;

    private final Context applicationContext;

    private SharedContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Never initialized here, so this always throws, unlike ML Kit.
     */
    public static synchronized SharedContext getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MlKitContext has not been initialized");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
