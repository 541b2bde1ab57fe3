// Stand-in for WorkManager WorkSpec (not in this repository): a stored unit of work.
package unnamed;

public final class WorkSpec {
    public final String id;
    public final int generation;

    public WorkSpec(String id, int generation) {
        this.id = id;
        this.generation = generation;
    }
}
