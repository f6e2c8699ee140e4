/*
 * Bounds and byte-range checks for arrays; both methods work only on the given numbers and never
 * copy data.
 */
package app.editor.util;

import app.analytics.AngleUtils;

public abstract class ByteUtils {
    /**
     * Compares byteCount bytes; 0 returns true, and indexes past either array throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final boolean rangeEquals(int aOffset, int bOffset, int byteCount, byte[] a, byte[] b) {
        AngleUtils.checkNotNullParameter(a, "a");
        AngleUtils.checkNotNullParameter(b, "b");
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // The OR is negative if either value is negative; size - offset < byteCount avoids
        // overflowing offset + byteCount. Example: size 10, offset 8, count 3 throws.
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
