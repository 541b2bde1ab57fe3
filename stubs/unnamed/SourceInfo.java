// Stand-in for media3 Mp4 track sample table holder (not in this repository): the sample table of an MP4 track.
package unnamed;

public class SourceInfo {
}
