package unnamed;

/**
 * A continuation that is also a frame of the suspended call stack.
 */
public interface ResumableCall extends Continuation, CallStackFrame {
}
