// Stand-in for androidx.work Operation (not in this repository): future is done when the operation has run.
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class WorkOperation {
    public final CompletableFuture<Object> future = new CompletableFuture<>();
}
