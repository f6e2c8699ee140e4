package app.supplier;

/** Stand-in for Guava's Supplier (shaded copy): gives one value. */
public interface Supplier {
    Object get();
}
