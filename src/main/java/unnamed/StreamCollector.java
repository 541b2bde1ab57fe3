package unnamed;

/**
 * A flow whose collect runs (or resumes) with the continuation.
 */
public interface StreamCollector {
    /**
     * What is collected is fixed by the implementation; only the continuation is passed in.
     */
    Object collect(Continuation continuation);
}
