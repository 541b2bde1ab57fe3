// Stand-in for WorkManager's Scheduler (androidx.work.impl, not in this repository): cancels the scheduled runs of a work spec.
package unnamed;

public interface Scheduler {
    void cancel(String workSpecId);
}
