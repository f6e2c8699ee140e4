package pool;

/** Stand-in for a pooled library object. */
public class PooledItem {
}
