package unnamed;

/** State shared by all PlaybackManager instances. */
public final class SharedState {
}
