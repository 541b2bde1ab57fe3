// Stand-in for media3 DefaultAllocator (not in this repository): hands out buffer segments of one size.
package unnamed;

public final class DefaultAllocator {
    public final int kind;

    public DefaultAllocator(int kind) {
        this.kind = kind;
    }
}
