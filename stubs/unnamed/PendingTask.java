// Stand-in for a pending coroutine task (not in this repository): a cancellable task with a completion signal.
package unnamed;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

public class PendingTask {
    public final CompletableDeferred signal = CompletableDeferredKt.CompletableDeferred(null);
    public boolean cancelled;

    public void cancel(Object cause) {
        cancelled = true;
    }
}
