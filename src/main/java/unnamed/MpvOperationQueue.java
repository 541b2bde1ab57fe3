package unnamed;

import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Serial queue of mpv operations (LoopCoroutine kind 6 drains it): each operation runs alone,
 * with a deadline that reports an operation still running after timeoutMs.
 */
public final class MpvOperationQueue {
    public final Object lock = new Object();
    public final Channel channel = new Channel();
    public final Set<Operation> pendingOperations = new LinkedHashSet<>();
    public final long timeoutMs;
    public Operation activeOperation;
    public Object mainJob;
    public Object deadlineJob;

    public MpvOperationQueue(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    /** Queues an operation; its deferred completes when it has run. */
    public Operation enqueue(String label, kotlin.jvm.functions.Function0 work) {
        Operation operation = new Operation(label, work);
        // Adding under the lock keeps pendingOperations consistent with activeOperation.
        // LinkedHashSet keeps enqueue order.
        synchronized (lock) {
            pendingOperations.add(operation);
        }
        // The operation is sent only after it is in pendingOperations, so the drainer never
        // receives one that is missing from the set.
        channel.send(operation);
        return operation;
    }

    /** Makes the operation the active one and schedules its deadline. */
    public Object armDeadline(Operation operation) {
        synchronized (lock) {
            activeOperation = operation;
        }
        ScheduledFuture<?> deadline = ((java.util.concurrent.ScheduledExecutorService) EventQueue.executor.getValue()).schedule(() -> {
            // The deadline only logs a warning. It neither cancels nor fails the operation that
            // overran.
            if (!operation.deferred.isCompleted()) {
                Log.w("MpvPlayerCore", "MPV operation " + operation.label + " overran " + timeoutMs + "ms");
            }
        }, timeoutMs, TimeUnit.MILLISECONDS);
        operation.deferred.invokeOnCompletion(cause -> {
            // cancel(false) leaves a warning that is already running uninterrupted.
            deadline.cancel(false);
            synchronized (lock) {
                // activeOperation is cleared only if it is still this operation. A later operation
                // armed in the meantime stays active.
                if (activeOperation == operation) {
                    activeOperation = null;
                }
            }
            return kotlin.Unit.INSTANCE;
        });
        deadlineJob = deadline;
        return deadline;
    }
}
