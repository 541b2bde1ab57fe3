package unnamed;

/**
 * Outcome of one search step: type 0 found (position to read from), -1 the target lies before
 * (timestamp and position are the new upper bound), -2 it lies after (the new lower bound).
 */
public final class SearchResult {
    public final long timestampUs;
    /**
     * Only 0, -1 and -2 are described; -1 and -2 narrow the search range.
     */
    public final int type;
    public final long position;

    public SearchResult(long timestampUs, int type, long position) {
        this.timestampUs = timestampUs;
        this.type = type;
        this.position = position;
    }
}
