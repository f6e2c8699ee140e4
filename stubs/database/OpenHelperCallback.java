package database;

/** Stand-in for androidx.sqlite's SupportSQLiteOpenHelper.Callback. */
public class OpenHelperCallback {
}
