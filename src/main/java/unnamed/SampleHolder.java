package unnamed;

/** Mutable holder of one sample number. */
public final class SampleHolder {
    /**
     * Mutable so callers can update the number in place.
     */
    public long value;

    public SampleHolder(long value) {
        this.value = value;
    }
}
