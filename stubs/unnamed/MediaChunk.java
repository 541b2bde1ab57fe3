// Stand-in for media3 MediaChunk (not in this repository): a loaded chunk of media.
package unnamed;

public class MediaChunk {
}
