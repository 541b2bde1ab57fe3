package unnamed;

/**
 * Receives the values a flow emits.
 */
public interface Emitter {
    Object emit(Object value, Continuation continuation);
}
