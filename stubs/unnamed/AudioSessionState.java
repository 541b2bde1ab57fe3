// Stand-in for media3's BackgroundThreadStateHandler for the audio session id (not in this repository): the id as the app thread and the playback thread each last saw it, with its handler and a count of updates in flight.
package unnamed;

public final class AudioSessionState {
	/** A HandlerHolder of the thread that owns the state. */
	public final Object handler;
	public int count;
	/** The id as last set on the owning thread. */
	public Object value;
	/** The id as last generated on the player. */
	public Object audioSessionId = 0;

	public AudioSessionState(HandlerHolder handler) {
		this.handler = handler;
	}

	/** Runs an update on the owning thread. */
	public void enqueue(Runnable update) {
		((HandlerHolder) this.handler).post(update);
	}

	public void setValue(int value) {
		this.value = value;
	}

	public Object getAudioSessionId() {
		return this.audioSessionId;
	}
}
