// Stand-in for media3's ExoPlaybackException (not in this repository).
package unnamed;

public class PlaybackException extends Exception {
	public PlaybackException(String message, Throwable cause) {
		super(message, cause);
	}
}
