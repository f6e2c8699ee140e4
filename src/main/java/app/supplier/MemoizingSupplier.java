package app.supplier;

import java.io.Serializable;

/**
 * Memoizing supplier: asks the delegate once and keeps returning the cached value.
 */
public final class MemoizingSupplier
    implements Supplier, Serializable {
    public final Supplier delegate;
    /**
     * Transient, so a deserialized copy starts uncomputed and asks the delegate again.
     */
    public transient volatile boolean initialized;
    // "value" does not need to be volatile; visibility piggy-backs
    // on volatile read of "initialized".
    public transient Object value;
    
    public MemoizingSupplier(final Supplier delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public final Object get() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    // value must be assigned before the volatile write of initialized. Swapping
                    // these two lines lets a reader see true and still read an unset value.
                    final Object t = value = delegate.get();
                    initialized = true;
                    return t;
                }
            }
        }
        return value;
    }
    
    @Override
    public final String toString() {
        Object o;
        // Read without the lock, so the text may show the delegate even while another thread is
        // computing.
        if (initialized) {
            String valueAsString = String.valueOf(value);
            o = new StringBuilder(25 + valueAsString.length())
                    .append("<supplier that returned ")
                    .append(valueAsString)
                    .append(">").toString();
        } else {
            o = delegate;
        }
        String objAsString = String.valueOf(o);
        return new StringBuilder(objAsString.length()+19).append("Suppliers.memoize(").append(objAsString).append(")").toString();
    }
}
