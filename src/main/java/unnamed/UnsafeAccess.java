/*
 * Performs compare-and-swap and plain writes on future and waiter fields through sun.misc.Unsafe,
 * using field offsets found once at class load. The CAS methods swap list heads or the state
 * field. The two load methods detach a whole list by swapping a sentinel into its field and
 * returning the old head. putThread and putValue fill in a waiter node's fields.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeAccess
extends ChannelFactory {
    public static final long headOffset;
    public static final long stateOffset;
    public static final long tailOffset;
    public static final long threadOffset;
    public static final long valueOffset;
    public static final Unsafe unsafe;

    static {
        // These defaults remain if initialization gives up: unsafe stays null and every offset
        // stays 0.
        Unsafe instance = null;
        long head = 0L;
        long tail = 0L;
        long state = 0L;
        long thread = 0L;
        long value = 0L;
        initialize: {
            Unsafe object;
            try {
                object = Unsafe.getUnsafe();
            }
            catch (SecurityException securityException) {
                try {
                    // On a SecurityException from getUnsafe, the instance is fetched through a
                    // privileged action instead.
                    object = (Unsafe)AccessController.doPrivileged(new PrivilegedLookup(2));
                }
                catch (PrivilegedActionException privilegedActionException) {
                    Diagnostics.fail("Could not initialize intrinsics", privilegedActionException.getCause());
                    // The break skips the offset lookups, so if Diagnostics.fail returns, the
                    // defaults above are what get published.
                    break initialize;
                }
            }
            try {
                // The names do not follow the field letters: headOffset is field p, tailOffset is
                // o and stateOffset is n of FutureState, and threadOffset and valueOffset are
                // fields a and b of WaiterNode.
                head = object.objectFieldOffset(FutureState.class.getDeclaredField("p"));
                tail = object.objectFieldOffset(FutureState.class.getDeclaredField("o"));
                state = object.objectFieldOffset(FutureState.class.getDeclaredField("n"));
                thread = object.objectFieldOffset(WaiterNode.class.getDeclaredField("a"));
                value = object.objectFieldOffset(WaiterNode.class.getDeclaredField("b"));
                // The instance is published only after all five offsets resolve.
                instance = object;
            }
            catch (NoSuchFieldException noSuchFieldException) {
                ErrorUtils.rethrow(noSuchFieldException);
            }
        }
        headOffset = head;
        tailOffset = tail;
        stateOffset = state;
        threadOffset = thread;
        valueOffset = value;
        unsafe = instance;
    }

    @Override
    public final boolean casHead(FutureState state, WaiterNode expected, WaiterNode update) {
        return UnsafeSupport.compareAndSwap(unsafe, state, headOffset, expected, update);
    }

    @Override
    public final boolean casValue(FutureState state, Object expected, Object update) {
        return UnsafeSupport.compareAndSwap(unsafe, state, stateOffset, expected, update);
    }

    @Override
    public final boolean casWaitState(FutureImpl future, ListenerNode expected, ListenerNode update) {
        return UnsafeSupport.compareAndSwap(unsafe, future, tailOffset, expected, update);
    }

    /**
     * Reads field o and swaps in ListenerNode.SENTINEL. If o holds node A, a successful swap
     * returns A; a failed CAS means o changed, so it is read again, and if o already holds the
     * sentinel, the sentinel is returned.
     */
    @Override
    public final ListenerNode loadFirstWaiter(FutureImpl future) {
        ListenerNode current;
        ListenerNode sentinel = ListenerNode.SENTINEL;
        // Retries until the sentinel is in place or the swap succeeds.
        while (sentinel != (current = future.o) && !this.casWaitState(future, current, sentinel)) {
        }
        return current;
    }

    @Override
    public final WaiterNode loadLastWaiter(FutureImpl future) {
        WaiterNode current;
        WaiterNode sentinel = WaiterNode.SENTINEL;
        // Retries until the sentinel is in place or the swap succeeds.
        while (sentinel != (current = future.p) && !this.casHead(future, current, sentinel)) {
        }
        return current;
    }

    @Override
    public final void putThread(WaiterNode waiter, Thread thread) {
        // putObject is a plain, non-volatile store into the waiter's thread field.
        unsafe.putObject(waiter, threadOffset, thread);
    }

    @Override
    public final void putValue(WaiterNode waiter, WaiterNode next) {
        // Also a plain store, this time into the waiter's b field.
        unsafe.putObject(waiter, valueOffset, next);
    }
}
