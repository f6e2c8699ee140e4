package provider;

/** Stand-in for a library value provider. */
public interface ValueSupplier {
    Object get();
}
