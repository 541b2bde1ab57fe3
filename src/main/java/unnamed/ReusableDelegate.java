package unnamed;

import sun.misc.Unsafe;

/**
 * A continuation that is resumed through another one and can be reused; state holds a pending
 * cancellation cause, or SENTINEL while a reuse is being claimed.
 */
public class ReusableDelegate implements Continuation {
    public static final UnsafeAtomicReference SENTINEL = new UnsafeAtomicReference("REUSABLE_CLAIMED");
    public static final long STATE_OFFSET;

    public final Continuation continuation;
    public volatile Object state;

    static {
        try {
            Unsafe unsafe = UnsafeAccess.unsafe;
            // The offset lets state be compare-and-set through Unsafe without an atomic wrapper
            // object.
            STATE_OFFSET = unsafe.objectFieldOffset(ReusableDelegate.class.getDeclaredField("state"));
        } catch (NoSuchFieldException e) {
            // Without the field the class cannot work, so loading fails.
            throw new ExceptionInInitializerError(e);
        }
    }

    public ReusableDelegate(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public ContinuationOwner getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        // Resumes straight through the wrapped continuation; state is not consulted here.
        continuation.resumeWith(result);
    }
}
