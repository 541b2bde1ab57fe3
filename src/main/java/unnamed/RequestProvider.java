package unnamed;

/** Starts a request that completes through the given listener; returns a tag for it or null. */
public interface RequestProvider {
    /**
     * May throw; a null return means no tag was given for the started request.
     */
    Object provide(CompletionListener listener) throws Exception;
}
