package unnamed;

/** Supplies a new value on each call. */
public interface ValueSupplier {
    Object get();
}
