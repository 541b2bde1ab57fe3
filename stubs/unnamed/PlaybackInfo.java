// Stand-in for media3 PlaybackInfo (not in this repository): the player's state snapshot (state, position, buffering, parameters).
package unnamed;

public final class PlaybackInfo {
    /**
     * Every field here can be set directly, while media3's PlaybackInfo keeps most fields final
     * and changes them through copyWith methods.
     */
    public int playbackState = 1;
    public boolean playWhenReady;
    public int playWhenReadyChangeReason;
    public int playbackSuppressionReason;
    public boolean isLoading;
    public long positionUs;
    public long bufferedPositionUs;
    public long totalBufferedDurationUs;
    public PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    public PlaybackError playbackError;
    public TrackSelectorResult trackSelectorResult = new TrackSelectorResult(Tracks.EMPTY);

    /** The tracks that the track selector chose. */
    public static final class TrackSelectorResult {
        public final Tracks tracks;

        public TrackSelectorResult(Tracks tracks) {
            this.tracks = tracks;
        }
    }

    /** Ready, wanting to play and not suppressed. */
    public boolean isPlaying() {
        return playbackState == 3 && playWhenReady && playbackSuppressionReason == 0;
    }

    /** A copy of this snapshot with other playback parameters. */
    public PlaybackInfo copyWithPlaybackParameters(PlaybackParameters parameters) {
        PlaybackInfo copy = copy();
        copy.playbackParameters = parameters;
        return copy;
    }

    public PlaybackInfo copy() {
        PlaybackInfo copy = new PlaybackInfo();
        copy.playbackState = playbackState;
        copy.playWhenReady = playWhenReady;
        copy.playWhenReadyChangeReason = playWhenReadyChangeReason;
        copy.playbackSuppressionReason = playbackSuppressionReason;
        copy.isLoading = isLoading;
        copy.positionUs = positionUs;
        copy.bufferedPositionUs = bufferedPositionUs;
        copy.totalBufferedDurationUs = totalBufferedDurationUs;
        copy.playbackParameters = playbackParameters;
        copy.playbackError = playbackError;
        copy.trackSelectorResult = trackSelectorResult;
        return copy;
    }
}
