package unnamed;

/**
 * Result of a channel receive: the element, or a closed/failed marker.
 */
public final class ChannelResult {
    public final Object holder;

    public ChannelResult(Object holder) {
        this.holder = holder;
    }

    /**
     * Prints Value(holder) for every holder, a closed or failed marker included.
     */
    @Override
    public String toString() {
        return "Value(" + holder + ")";
    }
}
