/*
 * Job root that ignores child cancellations: childCancelled always returns false, whatever the
 * throwable.
 */
package unnamed;

public final class SupervisingJob extends ExecutionRoot {
    public SupervisingJob(JobHandle jobHandle) {
        super(jobHandle);
    }

    @Override
    public final boolean childCancelled(Throwable th) {
        return false;
    }
}
