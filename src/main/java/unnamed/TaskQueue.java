/*
 * Holds the limits and bookkeeping for throttled task starts: a waiting queue ordered by task
 * priority, running counts overall, per host and per group, the ids of active tasks, a mutex, and
 * an unbounded channel of wake-up signals. The counting maps and id set are concurrent
 * collections, while removeTask guards the waiting queue with the object's monitor.
 */
package unnamed;

import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * Limits how many tasks run at once, overall, per host and per group; each signal lets the queue
 * start what the limits allow.
 */
public final class TaskQueue {
    public final Channel<Unit> signals = ChannelKt.Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND, null);
    public final Mutex mutex = MutexKt.Mutex(false);
    public final AtomicInteger activeCount = new AtomicInteger();
    public final int maxConcurrent;
    public final int maxConcurrentByHost;
    public final int maxConcurrentByGroup;
    /**
     * PriorityQueue serves its smallest element first, so the lowest priority number is taken
     * first.
     */
    public final PriorityQueue<PendingTask> waiting = new PriorityQueue<>((a, b) -> Integer.compare(a.task.priority, b.task.priority));
    public final Map<String, AtomicInteger> hostCounts = new ConcurrentHashMap<>();
    public final Map<String, AtomicInteger> groupCounts = new ConcurrentHashMap<>();
    public final Set<String> activeTaskIds = ConcurrentHashMap.newKeySet();

    public TaskQueue(int maxConcurrent, int maxConcurrentByHost, int maxConcurrentByGroup) {
        this.maxConcurrent = maxConcurrent;
        this.maxConcurrentByHost = maxConcurrentByHost;
        this.maxConcurrentByGroup = maxConcurrentByGroup;
    }

    /** Drops a waiting task. */
    public synchronized void removeTask(DownloadTask task) {
        // Matches by taskId, so every waiting entry with that id is removed.
        waiting.removeIf(p -> p.task.taskId.equals(task.taskId));
    }
}
