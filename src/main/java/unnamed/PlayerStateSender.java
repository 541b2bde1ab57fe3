/*
 * Gives each PlayerStateListener it is invoked with the engine's state as read at that moment.
 */
package unnamed;

public final class PlayerStateSender implements ListenerEvent {
    public final ExoPlayerEngine player;

    public PlayerStateSender(ExoPlayerEngine exoPlayerEngine) {
        this.player = exoPlayerEngine;
    }

    @Override
    public void invoke(Object obj) {
        PlayerStateListener listener = (PlayerStateListener) obj;
        listener.onStateChanged(this.player.state);
    }
}
