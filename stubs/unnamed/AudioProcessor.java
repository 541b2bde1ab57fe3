// Stand-in for media3 AudioProcessor (not in this repository): one stage of the audio processing chain.
package unnamed;

public interface AudioProcessor {
}
