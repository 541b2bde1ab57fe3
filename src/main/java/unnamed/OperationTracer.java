package unnamed;

/** Traces named operations (TaskRunner kind 5 wraps a block in a trace section). */
public final class OperationTracer {
}
