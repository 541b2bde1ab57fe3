// Stand-in for WorkManager's WorkSpec helpers (not in this repository).
package unnamed;

public final class WorkSpecs {
    private WorkSpecs() {
    }

    public static WorkGenerationalId generationalId(WorkSpec spec) {
        return new WorkGenerationalId(spec.id, spec.generation);
    }
}
