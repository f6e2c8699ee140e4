package database;

import android.content.Context;

import androidx.appcompat.widget.z_2;

/**
 * Settings passed to OpenHelperFactory.createHelper. Only context is final, so the other fields
 * may change after construction.
 */
public final class DatabaseConfig {

    public final Context context;
    public String name;
    public z_2 factory;
    public boolean loggingEnabled;

    public DatabaseConfig(Context context, String name, z_2 factory,
                          boolean loggingEnabled) {
        this.context = context;
        this.name = name;
        this.factory = factory;
        this.loggingEnabled = loggingEnabled;
    }
}
