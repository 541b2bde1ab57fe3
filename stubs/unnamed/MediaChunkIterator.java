// Stand-in for media3 MediaChunkIterator (not in this repository): iterates the chunks of one track.
package unnamed;

public class MediaChunkIterator {
}
