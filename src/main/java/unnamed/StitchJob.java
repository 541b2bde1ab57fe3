package unnamed;

import java.util.List;

/**
 * Joining the chunk files of a parallel download: the host task, the output settings, the chunks
 * and the failure if it failed.
 */
public final class StitchJob {
    public final TaskHost host;
    public final Object settings;
    public final List<Chunk> chunks;
    /**
     * Null until a failure is recorded; unlike the other fields, it can be set later.
     */
    public TaskException taskError;

    public StitchJob(TaskHost host, Object settings, List<Chunk> chunks) {
        this.host = host;
        this.settings = settings;
        this.chunks = chunks;
    }
}
