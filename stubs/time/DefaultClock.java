package time;

/** Stand-in for Google's DefaultClock: the wall clock. */
public class DefaultClock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
