// Stand-in for media3 MediaCodecVideoRenderer (not in this repository): a video renderer with the codec hooks that subclasses override; it decodes nothing.
package unnamed;

public class DecoderRenderer extends BaseRenderer {
    public final VideoRendererConfig config;
    public String codecName;
    public long queuedInputBuffers;

    public DecoderRenderer(VideoRendererConfig config) {
        super(2);
        this.config = config;
    }

    /** Called when a codec was set up for the format in workStorage. */
    public void onCodecInitialized(String codecName, WorkStorage workStorage, long initializedTimestampMs, long initializationDurationMs) {
        this.codecName = codecName;
    }

    /** Called with each sample before it goes to the codec. */
    public void onQueueInputBuffer(DecoderInputBuffer buffer) {
        queuedInputBuffers++;
    }

    /** Whether a new output surface needs a new codec rather than a surface swap. */
    public boolean requiresCodecReinit(String codecName) {
        return false;
    }
}
