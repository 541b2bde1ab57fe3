/*
 * An ExtractorOutput decorator that forwards everything to a delegate, except that each type 3
 * track comes back wrapped in a WrappedTrackOutput built with trackCallback and trackListener.
 * Other track types, endTracks and setSeekMap pass straight through.
 */
package unnamed;

import java.util.Objects;

public final class MetadataTrackExtractorOutput implements ExtractorOutput {
    public final ExtractorOutput delegate;
    public final FrameSource trackCallback;
    public final TrackEventListener trackListener;

    public MetadataTrackExtractorOutput(ExtractorOutput delegate, FrameSource trackCallback, TrackEventListener trackListener) {
        // getClass() serves as a null check, so a null callback fails at construction rather than
        // later.
        trackCallback.getClass();
        this.delegate = delegate;
        this.trackCallback = trackCallback;
        this.trackListener = trackListener;
    }

    @Override // unnamed.ExtractorOutput
    public final void endTracks() {
        this.delegate.endTracks();
    }

    @Override // unnamed.ExtractorOutput
    public final SampleOutput track(int id, int type) {
        ExtractorOutput extractorOutput = this.delegate;
        // Only type 3 is wrapped; other types return the delegate's output after a non-null check.
        if (type != 3) {
            SampleOutput result = extractorOutput.track(id, type);
            result.getClass();
            return result;
        }
        // Each type 3 call builds a new wrapper; nothing is cached per id here.
        SampleOutput track = Objects.requireNonNull(extractorOutput.track(id, type));
        return new WrappedTrackOutput(track, this.trackCallback, this.trackListener);
    }

    @Override // unnamed.ExtractorOutput
    public final void setSeekMap(ResultBuilder seekMap) {
        // A null seek map throws before reaching the delegate.
        seekMap.getClass();
        this.delegate.setSeekMap(seekMap);
    }
}
