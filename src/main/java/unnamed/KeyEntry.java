package unnamed;

/**
 * A physical key and the logical key it stands for.
 */
public final class KeyEntry {
    public final long physicalKey;
    public final long logicalKey;

    public KeyEntry(long physicalKey, long logicalKey) {
        this.physicalKey = physicalKey;
        this.logicalKey = logicalKey;
    }
}
