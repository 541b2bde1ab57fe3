package unnamed;

import sun.misc.Unsafe;

/**
 * Node of a job's handler list; next is the following node, or a CompletionMarker once removed.
 */
public class ListNode {
    public static final long nextOffset;
    public static final long removedRefOffset;

    /**
     * A new node links to itself both ways, so a lone node forms a one-element ring.
     */
    public volatile Object next = this;
    public volatile Object prev = this;
    public volatile Object removedRef;

    static {
        try {
            Unsafe unsafe = UnsafeAccess.unsafe;
            // Offsets for Unsafe access to next and removedRef; the names must match the declared
            // fields.
            nextOffset = unsafe.objectFieldOffset(ListNode.class.getDeclaredField("next"));
            removedRefOffset = unsafe.objectFieldOffset(ListNode.class.getDeclaredField("removedRef"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final Object getNext() {
        return next;
    }

    /** Points the following node's back link past removed nodes. */
    public final void commitPrevFromJob() {
        Object n = next;
        if (n instanceof ListNode) {
            ((ListNode) n).prev = this;
        }
    }
}
