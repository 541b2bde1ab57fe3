/*
 * stop() sends an empty message with code 2 to the player's handler, where it is handled on that
 * handler's looper thread.
 */
package unnamed;

public final class PlaybackStopper implements WakeupListener {
    public final InternalPlayer player;

    public PlaybackStopper(InternalPlayer player) {
        this.player = player;
    }

    public final void stop() {
        this.player.handler.sendEmptyMessage(2);
    }
}
