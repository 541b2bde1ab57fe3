package unnamed;

/** Iterator over a LinkedMap's entries in insertion order; remove keeps the size field right. */
public final class LinkedMapEntryIterator extends MapEntryIterator {
    public final LinkedMap map;

    public LinkedMapEntryIterator(LinkedMap map) {
        super(map.entries.entrySet().iterator());
        this.map = map;
    }

    @Override
    public void remove() {
        super.remove();
        // The underlying removal bypasses LinkedMap.remove, so the size field is refreshed here.
        map.size = map.entries.size();
    }
}
