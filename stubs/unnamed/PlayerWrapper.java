// Stand-in for media3 ExoPlayerImpl's component listener (not in this repository): the listener that the player hands to its renderers and helpers; it reaches the player and stops it on a fatal error.
package unnamed;

public class PlayerWrapper implements EventSource {
    public final ExoPlayerEngine player;
    /** Receives fatal playback errors (this wrapper). */
    public final PlayerWrapper errorHandler = this;

    public PlayerWrapper(ExoPlayerEngine player) {
        this.player = player;
    }

    /** Stops the player with the error. */
    public void onError(PlaybackError error) {
        player.stopInternal(error);
    }
}
