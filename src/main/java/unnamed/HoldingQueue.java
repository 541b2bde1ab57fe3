package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * Queue that holds tasks back before they are enqueued; mutex guards reading it together with the
 * scheduled work.
 */
public final class HoldingQueue {
    public final Mutex mutex = MutexKt.Mutex(false);
    public final MutexBase stateMutex = new MutexBase(mutex);
    /**
     * A copy-on-write list, so release iterates a snapshot while enqueue keeps adding.
     */
    public final List<TaskWorkRequest> queue = new CopyOnWriteArrayList<>();
    /**
     * The same list object as queue, not a copy.
     */
    public final List<TaskWorkRequest> enqueuedTasks = queue;

    /** Holds the request; it is enqueued when the queue releases it. */
    public boolean enqueue(TaskWorkRequest request) {
        return queue.add(request);
    }

    /** Enqueues every held request and empties the queue. */
    public void release() {
        for (TaskWorkRequest r : queue) {
            BackgroundDownloader.enqueueTask(r.context, r.task, r.notificationConfigJsonString, r.resumeData, r.plugin);
        }
        // The queue is cleared only after every held request has been passed to enqueueTask.
        queue.clear();
    }
}
