// Stand-in for a media3 frame (not in this repository): one frame handed along a frame pipeline; callers use it only as a value.
package unnamed;

public class Frame {
}
