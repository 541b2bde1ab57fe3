// Stand-in for androidx.work work-info query (not in this repository): future holds the matching WorkInfos.
package unnamed;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class WorkQuery {
    public final CompletableFuture<List<WorkInfo>> future = new CompletableFuture<>();
}
