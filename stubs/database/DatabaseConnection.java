package database;

/** Stand-in for androidx.sqlite's SupportSQLiteDatabase. */
public interface DatabaseConnection {
}
