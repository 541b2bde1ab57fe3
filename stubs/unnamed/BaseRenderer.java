// Stand-in for media3 BaseRenderer (not in this repository): a renderer's track type, state and stream, with no output of its own.
package unnamed;

public abstract class BaseRenderer implements Renderer {
    public final int trackType;
    protected int state;
    protected SampleStream stream;
    protected boolean streamFinal;
    protected long readingPositionUs = Long.MIN_VALUE;

    protected BaseRenderer(int trackType) {
        this.trackType = trackType;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void init(int index, PlayerId playerId, Clock clock) {
    }

    @Override
    public int getTrackType() {
        return trackType;
    }

    /**
     * Reports every format unsupported (0); media3's BaseRenderer returns itself and relies on
     * each subclass's supportsFormat.
     */
    @Override
    public RendererCapabilities getCapabilities() {
        return format -> 0;
    }

    @Override
    public void enable(RendererConfiguration configuration, TrackFormat[] formats, SampleStream stream, long positionUs, boolean joining, boolean mayRenderStartOfStream, long offsetUs, long endPositionUs, MediaPeriodId mediaPeriodId) {
        this.stream = stream;
        this.state = 1;
    }

    @Override
    public void start() {
        state = 2;
    }

    @Override
    public void replaceStream(TrackFormat[] formats, SampleStream stream, long startPositionUs, long offsetUs, MediaPeriodId mediaPeriodId) {
        this.stream = stream;
        this.streamFinal = false;
    }

    @Override
    public void resetPosition(long positionUs, boolean joining) {
        streamFinal = false;
    }

    @Override
    public void setCurrentStreamFinal() {
        streamFinal = true;
    }

    @Override
    public void maybeThrowStreamError() {
    }

    @Override
    public void stop() {
        state = 1;
    }

    @Override
    public void disable() {
        state = 0;
        stream = null;
    }

    @Override
    public void reset() {
    }

    /**
     * Always ready, where media3 leaves readiness to each renderer subclass.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Ended as soon as the stream is marked final, with nothing rendered; media3 leaves this to
     * each renderer subclass.
     */
    @Override
    public boolean isEnded() {
        return streamFinal;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
    }

    @Override
    public boolean hasReadStreamToEnd() {
        return streamFinal;
    }

    @Override
    public boolean isCurrentStreamFinal() {
        return streamFinal;
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public long getReadingPositionUs() {
        return readingPositionUs;
    }

    @Override
    public void handleMessage(int what, Object object) {
    }

    @Override
    public MediaClock getMediaClock() {
        return null;
    }

    @Override
    public SampleStream getStream() {
        return stream;
    }

    @Override
    public void setTimeline(Timeline timeline) {
    }
}
