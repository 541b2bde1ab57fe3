// Stand-in for media3 DefaultAllocator (not in this repository): hands out buffer segments of one size.
package unnamed;

public final class BufferAllocator {
    public final int kind;

    public BufferAllocator(int kind) {
        this.kind = kind;
    }
}
