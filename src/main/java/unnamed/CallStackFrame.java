package unnamed;

/**
 * A frame of a suspended call stack; b() is the caller's frame, or null.
 */
public interface CallStackFrame {
    CallStackFrame b();
}
