package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Observer counts per table, guarded by lock; needsSync is set when triggers must change.
 */
public final class TableStates {
    public final Object lock = new ReentrantLock();
    public final Object counts;
    public boolean needsSync;

    public TableStates(int tableCount) {
        // One observer count per table, indexed by table id; all start at zero.
        this.counts = new long[tableCount];
    }
}
