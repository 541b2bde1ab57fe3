// Stand-in for a media3 NAL buffer source (not in this repository): where a NAL unit buffer gets its data.
package unnamed;

public interface BufferSource {
}
