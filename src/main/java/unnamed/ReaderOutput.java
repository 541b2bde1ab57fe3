package unnamed;

/** The output that a LATM reader inside LatmTrackOutput writes its one track to. */
public final class ReaderOutput {
    public final LatmTrackOutput owner;

    public ReaderOutput(LatmTrackOutput owner) {
        this.owner = owner;
    }

    /**
     * id and type are ignored; every track maps to the owner's one sample writer.
     */
    public SampleSink track(int id, int type) {
        return owner.sampleWriter;
    }
}
