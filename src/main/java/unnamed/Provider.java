package unnamed;

/** Provides an instance on each call. */
public interface Provider {
    /**
     * Nothing here fixes whether each call returns a new instance or the same one.
     */
    Object get();
}
