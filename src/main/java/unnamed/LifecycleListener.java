package unnamed;

/** Told of each lifecycle event of a source. */
public interface LifecycleListener {
    /**
     * Called for each event; source is the owner whose lifecycle changed.
     */
    void onStateChanged(LifecycleSource source, LifecycleEvent event);
}
