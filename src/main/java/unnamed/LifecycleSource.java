package unnamed;

/** Owner of a lifecycle. */
public interface LifecycleSource {
    /**
     * The lifecycle of this owner, to observe its events.
     */
    ObservableLifecycle getLifecycle();
}
