/*
 * Always returns the single value it was built with, which may be null. Equality, hash code and
 * text form are all based on that value.
 */
package app.supplier;

import common.ObjectChecks;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier implements Supplier, Serializable {
    public final Object value;
    
    public ConstantSupplier(final Object value) {
        this.value = value;
    }
    
    @Override
    public final Object get() {
        return value;
    }
    
    @Override
    public final boolean equals(final Object obj) {
        if (obj instanceof ConstantSupplier) {
            final ConstantSupplier that = (ConstantSupplier) obj;
            // Two instances are equal when their held values are equal as judged by
            // ObjectChecks.equal.
            return ObjectChecks.equal(value, that.value);
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Arrays.hashCode over one element gives 31 plus the value's hash code, and exactly 31 for
        // null.
        return Arrays.hashCode(new Object[]{value});
    }
    
    @Override
    public final String toString() {
        final String s = String.valueOf(value);
        // The capacity 22 is the length of "Suppliers.ofInstance(" plus ")".
        return new StringBuilder(22 + s.length())
                .append("Suppliers.ofInstance(")
                .append(s)
                .append(")").toString();
    }
}
