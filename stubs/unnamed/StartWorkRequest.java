// Stand-in for WorkManager's start-work request (not in this repository): the processor that starts the token's work.
package unnamed;

public final class StartWorkRequest {
    public final Object processor;
    public final StartStopToken token;

    public StartWorkRequest(Object processor, StartStopToken token) {
        this.processor = processor;
        this.token = token;
    }
}
