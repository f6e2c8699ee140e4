package c6;

/** Stand-in for okio's checkOffsetAndCount (R8 name). */
public final class m_2 {
    private m_2() {
    }

    public static void b(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
