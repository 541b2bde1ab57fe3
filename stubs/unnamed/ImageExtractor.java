// Stand-in for media3 ImageExtractor (not in this repository): outputs a whole image file as one sample.
package unnamed;

/**
 * Reads the whole input and writes its sample in one read call, and its seek does nothing;
 * media3's image extractor reads in chunks over several calls and resets its state on seek.
 */
public final class ImageExtractor {
    public final String mimeType;
    public final int width;
    public final int height;
    public ExtractorOutput output;
    public SampleOutput track;
    public int size;

    public ImageExtractor(String mimeType, int width, int height) {
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
    }

    public void init(ExtractorOutput output) {
        this.output = output;
        this.track = output.track(1024, 4);
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = mimeType;
        builder.width = width;
        builder.height = height;
        track.format(new TrackFormat(builder));
        output.endTracks();
        output.setSeekMap(new IndexSeekMap(-9223372036854775807L, new long[] {0}, new long[] {0}));
    }

    /** Reads the input to its end, then writes it as one key-frame sample. */
    public int read(ExtractorInput input, PositionHolder position) {
        byte[] buffer = new byte[4096];
        java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
        int read;
        while ((read = input.read(buffer, 0, buffer.length)) != -1) {
            data.write(buffer, 0, read);
        }
        byte[] bytes = data.toByteArray();
        ByteSink sink = new ByteSink();
        sink.setData(bytes.length, bytes);
        track.sampleData(bytes.length, sink);
        track.sampleMetadata(0L, 1, bytes.length, 0, null);
        return -1;
    }

    public void seek(long position, long timeUs) {
    }
}
