package unnamed;

/**
 * Marks a list node as removed; ref is the node that followed it.
 */
public final class CompletionMarker {
    public final ListNode ref;

    public CompletionMarker(ListNode ref) {
        this.ref = ref;
    }

    /**
     * Prints the follower ref, not the removed node itself.
     */
    @Override
    public String toString() {
        return "Removed[" + ref + "]";
    }
}
