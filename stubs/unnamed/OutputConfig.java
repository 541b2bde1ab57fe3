// Stand-in for media3 AudioSink's output configuration (not in this repository): the input format, buffer size and output channel mapping.
package unnamed;

public class OutputConfig {
    public final TrackFormat format;
    public final int bufferSize;
    public final int[] outputChannels;

    public OutputConfig(TrackFormat format, int bufferSize, int[] outputChannels) {
        this.format = format;
        this.bufferSize = bufferSize;
        this.outputChannels = outputChannels;
    }
}
