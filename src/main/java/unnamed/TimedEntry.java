/*
 * Plain holder pairing an EntryItem with an index and a millisecond timestamp; it has no equals
 * override, so instances compare by identity.
 */
package unnamed;

public final class TimedEntry {
    public final int index;
    public final EntryItem item;
    public final long timestampMillis;

    public TimedEntry(EntryItem item, int index, long timestampMillis) {
        this.item = item;
        this.index = index;
        this.timestampMillis = timestampMillis;
    }
}
