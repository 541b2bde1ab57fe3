package unnamed;

/** What a pending ready should apply; playWhenReady is null when it leaves it as is. */
public final class ReadyState {
    public final Boolean playWhenReady;

    public ReadyState(Boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }
}
