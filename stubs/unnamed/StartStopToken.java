// Stand-in for WorkManager StartStopToken (not in this repository): one start of a work id.
package unnamed;

public final class StartStopToken {
    public final WorkGenerationalId id;

    public StartStopToken(WorkGenerationalId id) {
        this.id = id;
    }
}
