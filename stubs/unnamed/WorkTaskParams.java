// Stand-in for androidx.work WorkManager (not in this repository): runs enqueued work on a background thread (work enqueued during a hold starts on its release), cancels by id and tag.
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class WorkTaskParams {
    private static WorkTaskParams instance;

    private final Context context;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "WorkManager-worker");
        t.setDaemon(true);
        return t;
    });
    /**
     * Requests live only in this map and are lost with the process, unlike WorkManager, which
     * stores them in its database.
     */
    private final Map<UUID, Entry> entries = new LinkedHashMap<>();
    /** While held, enqueued work is recorded and started on release, as the scheduler starts it after the enqueue. */
    private int holds;
    private final List<Runnable> heldStarts = new ArrayList<>();

    private static final class Entry {
        final WorkerParameters params;
        volatile WorkInfo.State state = WorkInfo.State.ENQUEUED;
        ListenableWorker worker;
        Future<?> future;

        Entry(WorkerParameters params) {
            this.params = params;
        }
    }

    private WorkTaskParams(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized WorkTaskParams getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A different application context replaces the instance and drops its requests, unlike
        // WorkManager, which keeps one instance per process.
        if (instance == null || instance.context != app) {
            instance = new WorkTaskParams(app);
        }
        return instance;
    }

    /**
     * Enqueues a run of the worker class (built with its (Context, WorkerParameters) constructor);
     * returns the request id.
     */
    public synchronized UUID enqueue(Class<? extends ListenableWorker> workerClass, Set<String> tags, Map<String, Object> inputData) {
        UUID id = UUID.randomUUID();
        Entry entry = new Entry(new WorkerParameters(id, new LinkedHashSet<>(tags), inputData));
        entries.put(id, entry);
        Runnable start = () -> entry.future = executor.submit(() -> run(workerClass, entry));
        if (holds > 0) {
            heldStarts.add(start);
        } else {
            start.run();
        }
        return id;
    }

    /** Holds the start of work enqueued from now until the matching release. */
    public synchronized void hold() {
        holds++;
    }

    /** Ends a hold; the last one starts the held work in its enqueue order. */
    public synchronized void release() {
        if (--holds == 0) {
            heldStarts.forEach(Runnable::run);
            heldStarts.clear();
        }
    }

    private void run(Class<? extends ListenableWorker> workerClass, Entry entry) {
        synchronized (this) {
            if (entry.state != WorkInfo.State.ENQUEUED) {
                return;
            }
            entry.state = WorkInfo.State.RUNNING;
        }
        boolean ok;
        try {
            ListenableWorker worker = workerClass.getConstructor(Context.class, WorkerParameters.class).newInstance(context, entry.params);
            synchronized (this) {
                entry.worker = worker;
            }
            ok = worker.doWork();
        } catch (Throwable t) {
            android.util.Log.e("WorkManager", "Work " + entry.params.id + " failed", t);
            ok = false;
        }
        synchronized (this) {
            if (entry.state == WorkInfo.State.RUNNING) {
                entry.state = ok ? WorkInfo.State.SUCCEEDED : WorkInfo.State.FAILED;
            }
        }
    }

    /** Infos of the requests carrying the tag. */
    public synchronized WorkQuery workInfosByTag(String tag) {
        List<WorkInfo> infos = new ArrayList<>();
        for (Entry e : entries.values()) {
            if (e.params.tags.contains(tag)) {
                infos.add(new WorkInfo(e.params.id, e.state, e.params.tags));
            }
        }
        WorkQuery query = new WorkQuery();
        query.future.complete(infos);
        return query;
    }

    /** Cancels the request with the id. */
    public WorkOperation cancelWorkById(UUID id) {
        Entry entry;
        synchronized (this) {
            entry = entries.get(id);
        }
        if (entry != null) {
            cancel(entry);
        }
        WorkOperation operation = new WorkOperation();
        operation.future.complete(null);
        return operation;
    }

    /** Same as cancelWorkById, as the cancel runnable. */
    public CancelWork cancelById(UUID id) {
        return new CancelWork(cancelWorkById(id));
    }

    /** Same as cancelAllByTag, as the cancel runnable. */
    public CancelWork cancelByTag(String tag) {
        return new CancelWork(cancelAllByTag(tag));
    }

    /** Cancels every request carrying the tag. */
    public WorkOperation cancelAllByTag(String tag) {
        List<Entry> matching = new ArrayList<>();
        synchronized (this) {
            for (Entry e : entries.values()) {
                if (e.params.tags.contains(tag)) {
                    matching.add(e);
                }
            }
        }
        for (Entry e : matching) {
            cancel(e);
        }
        WorkOperation operation = new WorkOperation();
        operation.future.complete(null);
        return operation;
    }

    private void cancel(Entry entry) {
        ListenableWorker worker;
        synchronized (this) {
            if (entry.state.isFinished()) {
                return;
            }
            boolean running = entry.state == WorkInfo.State.RUNNING;
            entry.state = WorkInfo.State.CANCELLED;
            entry.params.stopped = true;
            worker = running ? entry.worker : null;
        }
        if (worker != null) {
            worker.onStopped();
        }
        if (entry.future != null) {
            entry.future.cancel(true);
        }
    }
}
