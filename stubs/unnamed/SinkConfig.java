// Stand-in for media3 AudioSink's configure arguments (not in this repository).
package unnamed;

public final class SinkConfig extends OutputConfig {
    public SinkConfig(TrackFormat format, int bufferSize, int[] outputChannels) {
        super(format, bufferSize, outputChannels);
    }
}
