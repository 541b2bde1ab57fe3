// Stand-in for a kotlinx.coroutines CompletableJob handle as WorkManager uses it (not in this repository).
package unnamed;

public final class CompletableJobHandle {
    public volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
