package unnamed;

/** The value whose parts are persisted. */
public class PersistTarget {
}
