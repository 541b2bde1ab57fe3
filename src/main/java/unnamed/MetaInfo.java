package unnamed;

/** Global metrics of a metrics bundle: the storage figures. */
public final class MetaInfo {
    public final CacheStats storageMetrics;

    public MetaInfo(CacheStats storageMetrics) {
        // Only the reference is stored and the stats are not copied.
        this.storageMetrics = storageMetrics;
    }
}
