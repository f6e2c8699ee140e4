package collect;

/** Stand-in for Guava's Preconditions.checkElementIndex. */
public final class IndexChecks {
    private IndexChecks() {
    }

    public static int checkElementIndex(int index, int size) {
        // Guava words a negative index as "must not be negative" and throws
        // IllegalArgumentException for a negative size; this stub gives the size message for both.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be less than size (" + size + ")");
        }
        return index;
    }
}
