/*
 * Ties a list node to the CompletionTarget stored in job and detaches it from that target when
 * disposed. isActive always reports true and getList reports no list of its own. dispose reads the
 * target's state in a retry loop. If this node is the whole state, the state is swapped for
 * REMOVED. If the state holds a node list, the node's successor link is swapped for a removal
 * marker. Subclasses decide whether they can be removed and how they react to cancellation.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class AbstractJob extends ListNode implements Disposable, Incomplete {
    /**
     * Must be assigned before getJob, dispose, getParent or toString run; while it is null, getJob
     * throws an uninitialized-property error.
     */
    public CompletionTarget job;

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final NodeList getList() {
        return null;
    }

    // Detaches this node from its job: clears the job's state if this node is it,
    // otherwise marks this node as removed in the job's node list.
    @Override
    public final void dispose() {
        CompletionTarget completionTarget = getJob();
        while (true) {
            Object state = completionTarget.getState();
            // Any state that is not a job node is handled here and the method ends: only an
            // Incomplete state with a non-null list needs work, and every other state is left
            // untouched.
            if (!(state instanceof AbstractJob)) {
                if ((state instanceof Incomplete) && ((Incomplete) state).getList() != null) {
                    while (true) {
                        Object next = getNext();
                        // A CompletionMarker as successor means this node's link was already
                        // swapped, so nothing more is done.
                        if (next instanceof CompletionMarker) {
                            return;
                        }
                        // A node whose successor is itself is not linked to any other node, so
                        // there is nothing to unlink.
                        if (next == this) {
                            ListNode self = (ListNode) next;
                            return;
                        }
                        ListNode nextNode = (ListNode) next;
                        Unsafe unsafe = UnsafeAccess.unsafe;
                        long removedRefOffset = ListNode.removedRefOffset;
                        // The successor's marker lives in a volatile field; it is made and stored
                        // only when that field is still null.
                        CompletionMarker removed = (CompletionMarker) unsafe.getObjectVolatile(nextNode, removedRefOffset);
                        if (removed == null) {
                            removed = new CompletionMarker(nextNode);
                            unsafe.putObjectVolatile(nextNode, removedRefOffset, removed);
                        }
                        Unsafe casUnsafe;
                        long nextOffset;
                        // Swaps this node's next from the value just read to the marker; on
                        // success the successor's prev link is finished by commitPrevFromJob. The
                        // swap is retried only while next still holds that value; otherwise the
                        // inner loop reads next again.
                        do {
                            casUnsafe = UnsafeAccess.unsafe;
                            nextOffset = ListNode.nextOffset;
                            if (casUnsafe.compareAndSwapObject(this, nextOffset, next, removed)) {
                                nextNode.commitPrevFromJob();
                                return;
                            }
                        } while (casUnsafe.getObjectVolatile(this, nextOffset) == next);
                    }
                }
                return;
            }
            // Another job node is the state, so this node is not there and the loop is left.
            if (state != this) {
                break;
            }
            // This node is the target's sole state, so it is replaced by REMOVED; if the state
            // changes first, the outer loop checks the new state.
            UnsafeAtomicReference emptyState = ContinuationHelper.REMOVED;
            Unsafe unsafe;
            long stateOffset;
            do {
                unsafe = UnsafeAccess.unsafe;
                stateOffset = CompletionTarget.stateOffset;
                if (unsafe.compareAndSwapObject(completionTarget, stateOffset, state, emptyState)) {
                    return;
                }
            } while (unsafe.getObjectVolatile(completionTarget, stateOffset) == state);
        }
    }

    public JobHandle getParent() {
        return getJob();
    }

    public final CompletionTarget getJob() {
        CompletionTarget completionTarget = this.job;
        if (completionTarget == null) {
            ObjectUtils.throwUninitializedProperty("job");
            throw null;
        }
        return completionTarget;
    }

    @Override
    public final String toString() {
        // Yields the simple class name, this node's hex address and the job's address, such as
        // "Name@1a2b[job@3c4d]"; it throws when job is unset.
        return new StringBuilder().append(getClass().getSimpleName()).append('@').append(DebugUtils.hexAddress(this)).append("[job@").append(DebugUtils.hexAddress(getJob())).append(']').toString();
    }

    public abstract boolean isRemovable();

    public abstract void handleCancellation(Throwable th);
}
