// Stand-in for a datatransport event store (not in this repository): events kept in a cache, stamped by a clock.
package unnamed;

public final class Store {
    public final Cache cache;
    public final Clock clock;

    public Store(Cache cache, Clock clock) {
        this.cache = cache;
        this.clock = clock;
    }
}
