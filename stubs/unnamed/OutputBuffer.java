// Stand-in for media3 OutputBuffer (not in this repository): a decoder output buffer with its time and flags.
package unnamed;

public abstract class OutputBuffer {
    public long timeUs;
    public int flags;

    public void clear() {
        timeUs = 0;
        flags = 0;
    }
}
