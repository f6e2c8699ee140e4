/*
 * Pairs a string identifier with a method that applies a DatabaseOperation.
 */
package database;

import sqlite.DatabaseOperation;

public interface DatabaseHook {

    String getIdentifier();

    void applyOperation(DatabaseOperation operation);
}
