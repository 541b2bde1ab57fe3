package unnamed;

/** An item recorded with its index and time in a TimedEntry. */
public class EntryItem {
}
