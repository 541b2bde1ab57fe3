// Stand-in for media3 LatmReader (not in this repository): reads LATM/LOAS AAC; here each consumed sample is passed on whole as one access unit of an audio/mp4a-latm track.
package unnamed;

public final class LatmReader {
    public final String language;
    public final int roleFlags;
    public final String containerMimeType;
    public long sampleTimeUs;
    private SampleSink output;

    public LatmReader(String language, int roleFlags, String containerMimeType) {
        this.language = language;
        this.roleFlags = roleFlags;
        this.containerMimeType = containerMimeType;
    }

    public void createTracks(ReaderOutput readerOutput, TrackIdGenerator idGenerator) {
        // Unlike media3, the format is set here, before any stream config is read.
        output = readerOutput.track(idGenerator.generateNewId(), 1);
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = "audio/mp4a-latm";
        builder.language = language;
        builder.roleFlags = roleFlags;
        output.init(new TrackFormat(builder));
    }

    public void consume(ByteReader data) {
        int size = data.bytesLeft();
        if (output == null || size <= 0) {
            return;
        }
        output.appendData(data, size, 0);
        output.outputSample(sampleTimeUs, 1, size, 0, null);
    }

    public void reset() {
        sampleTimeUs = 0L;
    }
}
