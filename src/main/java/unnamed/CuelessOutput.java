package unnamed;

/** Passes an extractor's output on and tells the cueless extractor whether the stream can seek. */
public final class CuelessOutput implements ExtractorOutput {
    public final CuelessSeekingExtractor extractor;
    public final ExtractorOutput delegate;

    public CuelessOutput(CuelessSeekingExtractor extractor, ExtractorOutput delegate) {
        this.extractor = extractor;
        this.delegate = delegate;
    }

    @Override
    public SampleOutput track(int id, int type) {
        return delegate.track(id, type);
    }

    @Override
    public void endTracks() {
        delegate.endTracks();
    }

    @Override
    public void setSeekMap(ResultBuilder seekMap) {
        extractor.seekable = seekMap.hasNext();
        delegate.setSeekMap(seekMap);
    }
}
