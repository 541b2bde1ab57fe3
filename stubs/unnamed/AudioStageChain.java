// Stand-in for media3 DefaultAudioSink.DefaultAudioProcessorChain (not in this repository): the audio stages run before output.
package unnamed;

public final class AudioStageChain {
    public final AudioStage[] stages;

    public AudioStageChain(AudioStage[] stages) {
        this.stages = stages;
    }
}
