package unnamed;

/** Performs a playback step in a suspending call; SHARED is the state all instances share. */
public abstract class PlaybackManager {
	public static final SharedState SHARED = new SharedState();

	/**
	 * Returns the result at once, or the suspension marker and resumes the continuation later.
	 */
	public abstract Object perform(Object argument, Continuation continuation);
}
