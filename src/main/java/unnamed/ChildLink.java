package unnamed;

/**
 * A child's link to its parent: disposing it detaches the child.
 */
public class ChildLink implements ParentLink, JobLink {
    public final CompletionTarget job;
    public final Disposable registration;

    public ChildLink(CompletionTarget job, Disposable registration) {
        this.job = job;
        this.registration = registration;
    }

    @Override
    public CompletionTarget owner() {
        return job;
    }

    /** Tells the parent that a child failed; true when the parent takes care of it. */
    public boolean childCancelled(Throwable cause) {
        // Always false: through this link the parent never takes a child's failure.
        return false;
    }

    @Override
    public void dispose() {
        // registration may be null; disposing then does nothing.
        if (registration != null) {
            registration.dispose();
        }
    }
}
