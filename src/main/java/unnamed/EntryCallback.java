package unnamed;

/** Told about entries found by position. */
public interface EntryCallback {
}
