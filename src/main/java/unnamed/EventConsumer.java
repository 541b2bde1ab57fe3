package unnamed;

/** Receives events. */
public interface EventConsumer {
	/**
	 * Takes one event per call; the Event interface itself declares no members.
	 */
	void accept(Event event);
}
