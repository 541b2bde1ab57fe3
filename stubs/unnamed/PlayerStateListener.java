// Stand-in for a player state callback (not in this repository): told when the player state changes.
package unnamed;

public interface PlayerStateListener {
    void onStateChanged(int state);
}
