// Stand-in for androidx.work WorkerParameters (not in this repository): the id, tags and input of one run.
package androidx.work;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class WorkerParameters {
    public final UUID id;
    public final Set<String> tags;
    public final Map<String, Object> inputData;
    public volatile boolean stopped;

    public WorkerParameters(UUID id, Set<String> tags, Map<String, Object> inputData) {
        this.id = id;
        this.tags = tags;
        this.inputData = inputData;
    }
}
