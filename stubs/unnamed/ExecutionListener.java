// Stand-in for WorkManager ExecutionListener (not in this repository): told when a work run ended.
package unnamed;

public interface ExecutionListener {
    void onExecuted(WorkGenerationalId id, boolean needsReschedule);
}
