package unnamed;

/**
 * A link between a child and the job that owns the link.
 */
public interface JobLink {
    CompletionTarget owner();
}
