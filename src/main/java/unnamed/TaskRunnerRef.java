package unnamed;

import java.lang.ref.WeakReference;

import org.chromium.base.task.TaskRunnerImpl;

/**
 * Holds the runner weakly and keeps its id so the id stays readable after the runner is collected.
 */
public final class TaskRunnerRef extends WeakReference {
    public final long taskRunnerId;

    public TaskRunnerRef(TaskRunnerImpl taskRunner) {
        // Registers with the shared queue so collection of the runner can be observed.
        super(taskRunner, TaskRunnerImpl.sQueue);
        this.taskRunnerId = taskRunner.mNativeTaskRunnerAndroid;
    }
}
