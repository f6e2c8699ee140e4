/*
 * Computes a value once on first use, caches it and returns it on every later call. Double-checked
 * locking uses the volatile flag, written after the value, so a thread that sees it set also sees
 * the value. The delegate is cleared afterwards. Its null state tells toString that the value
 * exists.
 */
package app.supplier;

import java.util.Objects;

/**
 * Thread-safe, synchronized memoizing supplier.
 * <p>
 * The delegate is dropped once the value has been computed.
 */
public final class SynchronizedMemoizer
    implements Supplier {
    public volatile Supplier delegate;
    public Object             value;
    public volatile boolean initialized;

    public SynchronizedMemoizer(final Supplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    // A null delegate throws a NullPointerException here. If delegate.get throws,
                    // the flag stays false and the delegate is kept, so the next call tries again.
                    final Object t = value = Objects.requireNonNull(delegate).get();
                    initialized = true;
                    // The reference is cleared only after the flag is set, so a reader that finds
                    // it null always has a computed value.
                    delegate = null;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        Object o = delegate;
        if (o == null) {
            String val = String.valueOf(value);
            // The capacity 25 is the length of "<supplier that returned " plus ">".
            o = new StringBuilder(25 + val.length())
                    .append("<supplier that returned ")
                    .append(val)
                    .append(">").toString();
        }
        String obj = String.valueOf(o);
        // The capacity 19 is the length of "Suppliers.memoize(" plus ")".
        return new StringBuilder(obj.length()+19).append("Suppliers.memoize(").append(obj).append(")").toString();
    }
}
