// Stand-in for media3 AnalyticsListener (not in this repository): callbacks for player events, each with its EventTime.
package unnamed;

/**
 * Declares only some of media3 AnalyticsListener's callbacks, with empty default bodies as there;
 * media3 also has others, such as onEvents and onLoadCompleted.
 */
public interface PlayerAnalyticsListener {
    default void onIsPlayingChanged(EventTime eventTime, boolean isPlaying) {}

    default void onPlaybackStateChanged(EventTime eventTime, int state) {}

    default void onTracksChanged(EventTime eventTime, Tracks tracks) {}

    default void onPlayerError(EventTime eventTime, PlaybackError error) {}

    default void onRenderedFirstFrame(EventTime eventTime, Object output) {}

    default void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) {}

    default void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) {}

    default void onAudioInputFormatChanged(EventTime eventTime, TrackFormat format) {}

    default void onAudioSinkInitialized(EventTime eventTime, AudioOutputFormat config) {}

    default void onAudioSinkReleased(EventTime eventTime, AudioOutputFormat config) {}

    default void onAudioSessionIdChanged(EventTime eventTime, int audioSessionId) {}

    default void onAudioPositionAdvancing(EventTime eventTime, long playoutStart) {}

    default void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {}

    default void onAudioCodecError(EventTime eventTime, Exception exc) {}

    default void onAudioSinkError(EventTime eventTime, Exception exc) {}

    default void onVolumeChanged(EventTime eventTime, float volume) {}
}
