/*
 * Wraps a Renderer and forwards every call unchanged, except render, which first subtracts a
 * shared offset from the playback position. The offset lives in an AtomicLong held by the caller,
 * so updates made elsewhere take effect at the next render call without re-enabling the renderer.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class OffsetRenderer implements Renderer {
    public final Renderer renderer;
    /**
     * Read on every render. A positive value makes the wrapped renderer see an earlier position;
     * for example, 10000000 minus 500000 gives 9500000.
     */
    public final AtomicLong offsetUs;

    public OffsetRenderer(Renderer renderer, AtomicLong offsetUs) {
        // The offset holder must be non-null; the wrapped renderer is not checked.
        offsetUs.getClass();
        this.renderer = renderer;
        this.offsetUs = offsetUs;
    }

    @Override
    public final int getState() {
        return this.renderer.getState();
    }

    @Override
    public final void init(int i, PlayerId playerId, Clock clock) {
        renderer.init(i, playerId, clock);
    }

    @Override
    public final int getTrackType() {
        return this.renderer.getTrackType();
    }

    @Override
    public final RendererCapabilities getCapabilities() {
        // A null capabilities object from the wrapped renderer throws NullPointerException here
        // instead of being returned.
        RendererCapabilities capabilities = this.renderer.getCapabilities();
        capabilities.getClass();
        return capabilities;
    }

    /**
     * The offsetUs parameter here is the stream offset and is passed through untouched; the shared
     * offset is applied only in render. The configuration and stream must be non-null.
     */
    @Override
    public final void enable(RendererConfiguration configuration, TrackFormat[] formats, SampleStream stream, long positionUs, boolean joining, boolean mayRenderStartOfStream, long offsetUs, long endPositionUs, MediaPeriodId mediaPeriodId) {
        configuration.getClass();
        stream.getClass();
        this.renderer.enable(configuration, formats, stream, positionUs, joining, mayRenderStartOfStream, offsetUs, endPositionUs, mediaPeriodId);
    }

    @Override
    public final void start() {
        this.renderer.start();
    }

    /**
     * The stream offset parameter is also passed through unchanged.
     */
    @Override
    public final void replaceStream(TrackFormat[] formats, SampleStream stream, long startPositionUs, long offsetUs, MediaPeriodId mediaPeriodId) {
        this.renderer.replaceStream(formats, stream, startPositionUs, offsetUs, mediaPeriodId);
    }

    @Override
    public final void resetPosition(long positionUs, boolean joining) {
        this.renderer.resetPosition(positionUs, joining);
    }

    @Override
    public final void setCurrentStreamFinal() {
        this.renderer.setCurrentStreamFinal();
    }

    @Override
    public final void maybeThrowStreamError() {
        this.renderer.maybeThrowStreamError();
    }

    @Override
    public final void stop() {
        this.renderer.stop();
    }

    @Override
    public final void disable() {
        this.renderer.disable();
    }

    @Override
    public final void reset() {
        this.renderer.reset();
    }

    @Override
    public final boolean isReady() {
        return this.renderer.isReady();
    }

    @Override
    public final boolean isEnded() {
        return this.renderer.isEnded();
    }

    @Override
    public final void render(long positionUs, long elapsedRealtimeUs) {
        // Shift the render position by the current offset
        renderer.render(positionUs - offsetUs.get(), elapsedRealtimeUs);
    }

    @Override
    public final boolean hasReadStreamToEnd() {
        return this.renderer.hasReadStreamToEnd();
    }

    @Override
    public final boolean isCurrentStreamFinal() {
        return this.renderer.isCurrentStreamFinal();
    }

    @Override
    public final String getName() {
        String name = this.renderer.getName();
        name.getClass();
        return name;
    }

    /**
     * Reports the wrapped renderer's reading position without adding the offset back.
     */
    @Override
    public final long getReadingPositionUs() {
        return this.renderer.getReadingPositionUs();
    }

    @Override
    public final void handleMessage(int what, Object object) {
        this.renderer.handleMessage(what, object);
    }

    /**
     * The media clock comes straight from the wrapped renderer, so the offset does not shift it.
     */
    @Override
    public final MediaClock getMediaClock() {
        return this.renderer.getMediaClock();
    }

    @Override
    public final SampleStream getStream() {
        return this.renderer.getStream();
    }

    @Override
    public final void setTimeline(Timeline timeline) {
        this.renderer.setTimeline(timeline);
    }
}
