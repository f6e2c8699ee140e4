package sqlite;

/** Stand-in for a library database operation. */
public interface DatabaseOperation {
}
