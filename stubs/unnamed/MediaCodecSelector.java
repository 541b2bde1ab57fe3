// Stand-in for media3 MediaCodecSelector (not in this repository): picks the decoders for a format.
package unnamed;

public interface MediaCodecSelector {
}
