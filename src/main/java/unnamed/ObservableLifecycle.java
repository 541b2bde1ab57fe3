package unnamed;

/** A lifecycle that observers can follow. */
public interface ObservableLifecycle {
    /**
     * Any object is accepted; this interface enforces no observer type.
     */
    void addObserver(Object observer);

    void removeObserver(Object observer);
}
