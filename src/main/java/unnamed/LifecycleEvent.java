package unnamed;

/** Lifecycle events of an owner such as an activity. */
public enum LifecycleEvent {
    /**
     * Constants run in lifecycle order, create to destroy, with ON_ANY last.
     */
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY
}
