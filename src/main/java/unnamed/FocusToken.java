package unnamed;

/** The audio-focus generation of an MPV core at the time a resume was asked for. */
public final class FocusToken {
	public final long generation;

	public FocusToken(long generation) {
		// A primitive copy taken when the resume was asked for; later changes to the core's
		// generation do not alter it.
		this.generation = generation;
	}
}
