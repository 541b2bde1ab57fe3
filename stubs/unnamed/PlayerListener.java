// Stand-in for media3 Player.Listener (not in this repository): receives the player's state changes; every callback does nothing unless overridden.
package unnamed;

public interface PlayerListener {
    default void onIsLoadingChanged(boolean isLoading) {
    }

    default void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
    }

    default void onPlaybackStateChanged(int playbackState) {
    }

    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
    }

    default void onPlaybackSuppressionReasonChanged(int reason) {
    }

    default void onIsPlayingChanged(boolean isPlaying) {
    }

    default void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    default void onPlayerErrorChanged(PlaybackError error) {
    }

    default void onPlayerError(PlaybackError error) {
    }

    default void onTracksChanged(Tracks tracks) {
    }
}
