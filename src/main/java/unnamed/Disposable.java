package unnamed;

/** A registration or handle that can be let go; dispose removes it and then reports it disposed. */
public interface Disposable {
    /**
     * remove always runs before onDisposed. Both do nothing unless overridden.
     */
    default void dispose() {
        remove();
        onDisposed();
    }

    default void remove() {
    }

    default void onDisposed() {
    }
}
