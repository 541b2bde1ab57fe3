// Stand-in for WorkManager's work future (not in this repository): the result of a work run, with completion listeners.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class WorkFuture {
    /** A future whose completion runs listeners on their executors. */
    public static final class Value {
        final CompletableFuture<Object> delegate = new CompletableFuture<>();

        public Object get() throws InterruptedException, ExecutionException {
            return delegate.get();
        }

        public void addListener(Runnable listener, Executor executor) {
            delegate.whenComplete((value, error) -> executor.execute(listener));
        }

        public void set(Object value) {
            delegate.complete(value);
        }

        public void fail(Throwable error) {
            delegate.completeExceptionally(error);
        }
    }

    public final Value future = new Value();
}
