// Stand-in for a media3 audio-session-id change event (not in this repository): posted to the config's handler.
package unnamed;

public final class SessionUpdate implements Runnable {
	public final AudioSessionState config;
	public final Integer audioSessionId;
	public final int kind;

	public SessionUpdate(AudioSessionState config, Integer audioSessionId, int kind) {
		this.config = config;
		this.audioSessionId = audioSessionId;
		this.kind = kind;
	}

	@Override
	public void run() {
	}
}
