/*
 * Delivers one player event to a listener. eventType picks which PlayerListener callback invoke
 * calls, and the arguments are read from the captured playbackInfo at call time. Types 0 to 8 map
 * to loading, player state, playback state, play-when-ready, suppression, is-playing, parameters,
 * error-changed and error; any other value reports tracks.
 */
package unnamed;

public final class PlayerEventDispatcher implements ListenerEvent {
    public final int eventType;
    public final PlaybackInfo playbackInfo;

    public PlayerEventDispatcher(PlaybackInfo playbackInfo, int eventType) {
        this.eventType = eventType;
        this.playbackInfo = playbackInfo;
    }

    @Override
    public final void invoke(Object listener) {
        switch(this.eventType) {
            case 0: {
                boolean isLoading = this.playbackInfo.isLoading;
                PlayerListener callback = (PlayerListener)listener;
                // A null listener throws NullPointerException here.
                callback.getClass();
                callback.onIsLoadingChanged(this.playbackInfo.isLoading);
                return;
            }
            case 1: {
                // The playback state is passed first, then playWhenReady.
                boolean playWhenReady = this.playbackInfo.playWhenReady;
                ((PlayerListener)listener).onPlayerStateChanged(this.playbackInfo.playbackState, playWhenReady);
                return;
            }
            case 2: {
                ((PlayerListener)listener).onPlaybackStateChanged(this.playbackInfo.playbackState);
                return;
            }
            case 3: {
                // The change reason is passed first, then playWhenReady.
                boolean playWhenReady = this.playbackInfo.playWhenReady;
                ((PlayerListener)listener).onPlayWhenReadyChanged(this.playbackInfo.playWhenReadyChangeReason, playWhenReady);
                return;
            }
            case 4: {
                ((PlayerListener)listener).onPlaybackSuppressionReasonChanged(this.playbackInfo.playbackSuppressionReason);
                return;
            }
            // isPlaying comes from a method on playbackInfo, not from a stored field.
            case 5: {
                ((PlayerListener)listener).onIsPlayingChanged(this.playbackInfo.isPlaying());
                return;
            }
            case 6: {
                ((PlayerListener)listener).onPlaybackParametersChanged(this.playbackInfo.playbackParameters);
                return;
            }
            case 7: {
                ((PlayerListener)listener).onPlayerErrorChanged(this.playbackInfo.playbackError);
                return;
            }
            case 8: {
                ((PlayerListener)listener).onPlayerError(this.playbackInfo.playbackError);
                return;
            }
            // The default branch also takes negative and out-of-range types, so an unexpected
            // eventType reports tracks.
            default: {
                ((PlayerListener)listener).onTracksChanged(this.playbackInfo.trackSelectorResult.tracks);
            }
        }
    }
}
