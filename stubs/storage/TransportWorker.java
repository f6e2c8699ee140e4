package storage;

import android.content.Context;
import androidx.appcompat.widget.z_2;
import database.DatabaseConnection;
import database.DatabaseHelper;

/** Stand-in for datatransport's SQLite open helper as a DatabaseHelper. */
public class TransportWorker implements DatabaseHelper {
    public final Context context;
    public final String name;
    public final z_2 factory;
    public boolean loggingEnabled;

    public TransportWorker(Context context, String name, z_2 factory, boolean loggingEnabled) {
        this.context = context;
        this.name = name;
        this.factory = factory;
        this.loggingEnabled = loggingEnabled;
    }

    @Override
    public DatabaseConnection getConnection() {
        return null;
    }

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
