package unnamed;

/**
 * Shared values of the channel implementation.
 */
public final class ChannelFunctions {
    /** Placeholder segment that belongs to no channel. */
    public static final SegmentNode SENTINEL = new SegmentNode(-1L, null, null, 0);

    /**
     * Not instantiable; only the static value is used.
     */
    private ChannelFunctions() {
    }
}
