package unnamed;

/**
 * Collects the values of a flow for its owner.
 */
public interface ResultCollector {
    /**
     * Takes the caller's continuation, the shape of a suspending call.
     */
    Object emit(Object value, Continuation continuation);
}
