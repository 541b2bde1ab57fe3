// Stand-in for media3 ExoPlayerImpl.ComponentListener (not in this repository): the player's listener for its renderers.
package unnamed;

public final class PlayerComponentListener implements AudioEventListener {
    public final ExoPlayerEngine player;

    public PlayerComponentListener(ExoPlayerEngine player) {
        this.player = player;
    }
}
