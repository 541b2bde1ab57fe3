// Stand-in for media3's PlayerMessage (not in this repository): a message for a target, marked processed once delivered.
package unnamed;

public final class PlayerMessage {
	/** Receives player messages. */
	public interface Target {
		void handleMessage(int type, Object payload) throws PlaybackException;
	}

	public final Target target;
	public final int type;
	public final Object payload;
	public boolean processed;

	public PlayerMessage(Target target, int type, Object payload) {
		this.target = target;
		this.type = type;
		this.payload = payload;
	}

	/**
	 * This stub stores the flag as given, so false unmarks the message; media3 always sets
	 * processed and takes the flag as delivered.
	 */
	public synchronized void markProcessed(boolean processed) {
		this.processed = processed;
		notifyAll();
	}
}
