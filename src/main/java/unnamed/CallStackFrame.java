package unnamed;

/**
 * A frame of a suspended call stack; getCallerFrame() is the caller's frame, or null.
 */
public interface CallStackFrame {
    /**
     * Walking callers ends at null; each step moves one frame outward.
     */
    CallStackFrame getCallerFrame();
}
