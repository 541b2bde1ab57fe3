// Stand-in for media3 DefaultAudioSink.DefaultAudioProcessorChain (not in this repository): the audio stages run before output.
package unnamed;

public final class DefaultAudioProcessorChain {
    public final AudioProcessor[] stages;

    public DefaultAudioProcessorChain(AudioProcessor[] stages) {
        this.stages = stages;
    }
}
