// Stand-in for a media3 AudioSink configuration builder (not in this repository).
package unnamed;

public final class SinkConfigBuilder {
    public final TrackFormat format;
    public int bufferSize;
    public int[] outputChannels;

    public SinkConfigBuilder(TrackFormat format) {
        this.format = format;
    }

    public SinkConfig build() {
        return new SinkConfig(format, bufferSize, outputChannels);
    }
}
