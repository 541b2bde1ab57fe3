package unnamed;

/** Base of the cached collection views. */
public abstract class AbstractStore {
}
