package unnamed;

/**
 * Head of a job's handler list; an active state.
 */
public final class NodeList extends ListNode implements Incomplete {
    @Override
    public boolean isActive() {
        // This always reports active, and getList returns the node itself as the head.
        return true;
    }

    @Override
    public NodeList getList() {
        return this;
    }
}
