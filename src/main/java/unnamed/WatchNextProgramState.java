package unnamed;

/** What the launcher may change on a published program: whether it is still shown, and its content id. */
public final class WatchNextProgramState {
    public final boolean browsable;
    public final String internalProviderId;

    public WatchNextProgramState(boolean browsable, String internalProviderId) {
        this.browsable = browsable;
        this.internalProviderId = internalProviderId;
    }

    /**
     * Two states are equal when both fields match. areEqual treats two null ids as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WatchNextProgramState)) return false;
        WatchNextProgramState that = (WatchNextProgramState) other;
        return browsable == that.browsable && ObjectUtils.areEqual(internalProviderId, that.internalProviderId);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null id adds 0. For example, (true, null) hashes to 31.
        return (browsable ? 1 : 0) * 31 + (internalProviderId == null ? 0 : internalProviderId.hashCode());
    }
}
