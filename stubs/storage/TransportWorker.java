package storage;

import android.content.Context;
import database.DatabaseConnection;
import database.DatabaseHelper;
import database.OpenHelperCallback;

/** Stand-in for datatransport's SQLite open helper as a DatabaseHelper. */
public class TransportWorker implements DatabaseHelper {
    public final Context context;
    public final String name;
    public final OpenHelperCallback factory;
    public boolean loggingEnabled;

    public TransportWorker(Context context, String name, OpenHelperCallback factory, boolean loggingEnabled) {
        this.context = context;
        this.name = name;
        this.factory = factory;
        this.loggingEnabled = loggingEnabled;
    }

    /**
     * Null here; SQLiteOpenHelper opens a database.
     */
    @Override
    public DatabaseConnection getConnection() {
        return null;
    }

    /**
     * Ignored here, unlike SQLiteOpenHelper, which switches write-ahead logging.
     */
    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
    }

    @Override
    public String getDatabaseName() {
        return name;
    }

    @Override
    public void close() {
    }
}
