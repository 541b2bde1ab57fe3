package unnamed;

/** What a pending ready should apply; playWhenReady is null when it leaves it as is. */
public final class ReadyState {
    /**
     * A null value leaves the current setting unchanged; true or false overrides it.
     */
    public final Boolean playWhenReady;

    /** Whether the ready state is in force (ScheduledRunner 27 clears it). */
    public boolean ready;

    public ReadyState(Boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
