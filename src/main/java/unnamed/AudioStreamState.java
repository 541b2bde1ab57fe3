/*
 * Bundles a track's playback parameters, source info and sample output with flags worked out once
 * from the packet info. The counter and currentFormat fields stay mutable for callers to update.
 */
package unnamed;

import java.util.Objects;

public final class AudioStreamState {
    public final PlaybackParams packetInfo;
    public final SourceInfo sourceInfo;
    public final SampleOutput decoderConfig;
    public final boolean flagType2;
    public final boolean hasT35Payload;
    public final TrueHdSampleRechunker trueHdParser;
    public int counter;
    public TrackFormat currentFormat;

    public AudioStreamState(final PlaybackParams packetInfo, final SourceInfo sourceInfo, final SampleOutput decoderConfig) {
        this.packetInfo = packetInfo;
        this.sourceInfo = sourceInfo;
        this.decoderConfig = decoderConfig;
        final int repeatMode = packetInfo.type;
        final TrackFormat format = packetInfo.format;
        this.flagType2 = repeatMode == 2;
        // Objects.equals and the constant-first equals on the next line both give false, not an
        // exception, when sampleMimeType is null. A TrueHD rechunker is created only for TrueHD
        // tracks.
        this.hasT35Payload = Objects.equals(format.sampleMimeType, "application/x-itut-t35");
        this.trueHdParser = "audio/true-hd".equals(format.sampleMimeType) ? new TrueHdSampleRechunker() : null;
    }
}
