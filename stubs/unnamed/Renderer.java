// Stand-in for media3 Renderer (not in this repository): renders one track type from a sample stream, driven by the player's render loop.
package unnamed;

/**
 * Unlike media3's Renderer, no method here declares a checked exception; there render, enable and
 * start throw ExoPlaybackException, maybeThrowStreamError IOException.
 */
public interface Renderer {
    int getState();

    void init(int index, PlayerId playerId, Clock clock);

    int getTrackType();

    RendererCapabilities getCapabilities();

    void enable(RendererConfiguration configuration, TrackFormat[] formats, SampleStream stream, long positionUs, boolean joining, boolean mayRenderStartOfStream, long offsetUs, long endPositionUs, MediaPeriodId mediaPeriodId);

    void start();

    void replaceStream(TrackFormat[] formats, SampleStream stream, long startPositionUs, long offsetUs, MediaPeriodId mediaPeriodId);

    void resetPosition(long positionUs, boolean joining);

    void setCurrentStreamFinal();

    void maybeThrowStreamError();

    void stop();

    void disable();

    void reset();

    boolean isReady();

    boolean isEnded();

    void render(long positionUs, long elapsedRealtimeUs);

    boolean hasReadStreamToEnd();

    boolean isCurrentStreamFinal();

    String getName();

    long getReadingPositionUs();

    void handleMessage(int what, Object object);

    MediaClock getMediaClock();

    SampleStream getStream();

    void setTimeline(Timeline timeline);
}
