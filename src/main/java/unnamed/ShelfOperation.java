package unnamed;

/** One IO operation on the system's watch-next shelf; its value is the call's reply. */
public interface ShelfOperation {
    /**
     * Any exception may escape, and callers must handle it.
     */
    Object invoke() throws Exception;
}
