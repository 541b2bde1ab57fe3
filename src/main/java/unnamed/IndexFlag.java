/*
 * Immutable pairing of an index with an enabled flag.
 */
package unnamed;

public final class IndexFlag {
    public final int index;
    public final boolean enabled;

    public IndexFlag(int seenMask, int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }
}
