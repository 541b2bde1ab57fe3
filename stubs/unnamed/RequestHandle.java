// Stand-in for androidx CallbackToFutureAdapter's future (not in this repository): the future result of a request that its completer sets.
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public final class RequestHandle extends CompletableFuture<Object> {
    public final CompletionListener listener;
    /** Completes this handle with a failure. */
    public final Consumer<Throwable> errors = this::completeExceptionally;

    public RequestHandle(CompletionListener listener) {
        this.listener = listener;
    }
}
