package unnamed;

/** Marks a mutable collection class of the tree's own. */
public interface CollectionMarker {
}
