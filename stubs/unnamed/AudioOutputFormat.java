// Stand-in for media3 AudioSink.AudioTrackConfig (not in this repository): the configuration of an AudioTrack output.
package unnamed;

public final class AudioOutputFormat {
    public final int encoding;
    public final int sampleRate;
    public final int channelConfig;
    public final boolean tunneling;
    public final boolean offload;
    public final int bufferSize;
    public final int formatId;

    public AudioOutputFormat(int encoding, int sampleRate, int channelConfig, boolean tunneling, boolean offload, int bufferSize) {
        this.encoding = encoding;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.tunneling = tunneling;
        this.offload = offload;
        this.bufferSize = bufferSize;
        // Copies encoding; media3's AudioTrackConfig has no such field.
        this.formatId = encoding;
    }
}
