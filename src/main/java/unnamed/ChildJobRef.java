package unnamed;

/**
 * A child job as its parent sees it: cancelled with the parent.
 */
public interface ChildJobRef {
    /**
     * Called with the parent only once that parent has failed.
     */
    void parentCancelled(JobHandle parent);
}
