// Stand-in for WorkManager's work-info query (androidx.work, not in this repository): future holds the matching WorkInfos.
package unnamed;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class WorkQuery {
    public final CompletableFuture<List<WorkInfo>> future = new CompletableFuture<>();
}
