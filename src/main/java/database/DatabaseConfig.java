/*
 * Bundles a context, database name, open-helper callback and logging flag into the value that
 * OpenHelperFactory.createHelper receives; only the context field is final.
 */
package database;

import android.content.Context;

public final class DatabaseConfig {

    public final Context context;
    public String name;
    public OpenHelperCallback factory;
    public boolean loggingEnabled;

    public DatabaseConfig(Context context, String name, OpenHelperCallback factory,
                          boolean loggingEnabled) {
        this.context = context;
        this.name = name;
        this.factory = factory;
        this.loggingEnabled = loggingEnabled;
    }
}
