package unnamed;

import android.content.Context;

/**
 * Optional scheduler state of the downloader: a gate for its context and the queue of tasks it
 * holds back.
 */
public final class TaskStateMachine {
    public final ReadyGate contextHolder = new ReadyGate();
    public final TaskQueue taskQueue;

    public TaskStateMachine(TaskQueue taskQueue) {
        this.taskQueue = taskQueue;
    }

    /** Number of tasks of the group still waiting. */
    public int countPending(Context context, String group) {
        int n = 0;
        // Counts by group name; a waiting task with a null group makes this throw. context is not
        // used.
        for (PendingTask p : taskQueue.waiting) {
            if (p.task.group.equals(group)) {
                n++;
            }
        }
        return n;
    }
}
