// Stand-in for WorkManager WorkSpec (not in this repository): a stored unit of work.
package unnamed;

public final class WorkSpec {
    public final String id;
    public final int generation;
    /** The conditions the work waits for. */
    public ConstraintsValue constraints;

    public WorkSpec(String id, int generation) {
        this.id = id;
        this.generation = generation;
    }
}
