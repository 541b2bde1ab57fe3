package unnamed;

/**
 * Job state before completion.
 */
public interface Incomplete {
    boolean isActive();

    /** The handler list of the state, or null when it has none. */
    NodeList getList();
}
