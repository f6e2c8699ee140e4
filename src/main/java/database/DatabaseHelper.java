/*
 * A closeable handle that supplies a connection, switches write-ahead logging and reports its
 * database name.
 */
package database;

import java.io.Closeable;

public interface DatabaseHelper extends Closeable {

    DatabaseConnection getConnection();

    void setWriteAheadLoggingEnabled(boolean enabled);

    String getDatabaseName();
}
