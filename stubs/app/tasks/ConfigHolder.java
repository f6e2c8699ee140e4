package app.tasks;

import android.os.Handler;

/** Stand-in for the UMP consent SDK internals: values shared by its providers, set when it starts. */
public final class ConfigHolder {
    public static DefaultValueHolder defaultValue;
    public static Handler handler;

    private ConfigHolder() {
    }
}
