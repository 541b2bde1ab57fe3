// Stand-in for media3 PlaybackInfo (not in this repository): the player's state snapshot (state, position, buffering, parameters).
package unnamed;

public final class PlaybackInfo {
    public int playbackState = 1;
    public boolean playWhenReady;
    public boolean isLoading;
    public long positionUs;
    public long bufferedPositionUs;
    public long totalBufferedDurationUs;
    public PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    public PlaybackError playbackError;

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
        copy.isLoading = isLoading;
        copy.positionUs = positionUs;
        copy.bufferedPositionUs = bufferedPositionUs;
        copy.totalBufferedDurationUs = totalBufferedDurationUs;
        copy.playbackParameters = playbackParameters;
        copy.playbackError = playbackError;
        return copy;
    }
}
