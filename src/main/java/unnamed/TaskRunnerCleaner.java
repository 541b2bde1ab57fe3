package unnamed;

import java.lang.ref.WeakReference;

import org.chromium.base.task.TaskRunnerImpl;

/**
 * Cronet's TaskRunnerImpl.TaskRunnerCleaner: holds the runner weakly and keeps its id so the id
 * stays readable after the runner is collected.
 */
public final class TaskRunnerCleaner extends WeakReference {
    public final long taskRunnerId;

    public TaskRunnerCleaner(TaskRunnerImpl taskRunner) {
        // Registers with the shared queue so collection of the runner can be observed.
        super(taskRunner, TaskRunnerImpl.sQueue);
        // Read while the runner is still strongly reachable; once the reference is enqueued, get()
        // returns null.
        this.taskRunnerId = taskRunner.mNativeTaskRunnerAndroid;
    }
}
