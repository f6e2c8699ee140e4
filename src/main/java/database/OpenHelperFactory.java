/*
 * Builds a DatabaseHelper from the settings held in a DatabaseConfig.
 */
package database;

public interface OpenHelperFactory {
    DatabaseHelper createHelper(DatabaseConfig config);
}
