package unnamed;

import sun.misc.Unsafe;

/**
 * A failed outcome: the state of a job completed by an exception (cause; handled once a handler
 * took it), and the FAILURE state of a work operation.
 */
public final class FailureResult extends OperationResult {
    /**
     * Offset of the handled field, for reading and writing it through Unsafe.
     */
    public static final long handledOffset;

    public final Throwable cause;
    /**
     * 1 when handled, 0 when not; the constructor maps the boolean to these two values only.
     */
    public volatile int handled;

    static {
        try {
            Unsafe unsafe = UnsafeAccess.unsafe;
            handledOffset = unsafe.objectFieldOffset(FailureResult.class.getDeclaredField("handled"));
        } catch (NoSuchFieldException e) {
            // A missing handled field fails class initialization.
            throw new ExceptionInInitializerError(e);
        }
    }

    public FailureResult() {
        // With no cause, toString gives plain "FAILURE".
        this(null, false);
    }

    public FailureResult(Throwable cause) {
        this(cause, false);
    }

    public FailureResult(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled ? 1 : 0;
    }

    @Override
    public String toString() {
        return cause == null ? "FAILURE" : getClass().getSimpleName() + "[" + cause + "]";
    }
}
