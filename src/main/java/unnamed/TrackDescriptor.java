/*
 * Immutable holder that ties a track's name and index to its source and its passthrough order,
 * with no behaviour of its own.
 */
package unnamed;

public final class TrackDescriptor {
    public final String name;
    public final int index;
    public final TrackSource source;
    public final PassthroughOrder order;

    public TrackDescriptor(String name, int index, TrackSource source, PassthroughOrder order) {
        this.name = name;
        this.index = index;
        this.source = source;
        this.order = order;
    }
}
