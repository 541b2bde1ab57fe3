// Stand-in for WorkManager WorkDatabase (not in this repository): runs a block as one database transaction.
package androidx.work.impl;

import java.util.concurrent.Callable;

public class WorkDatabase {
    /** Runs the block in a transaction and returns its value. */
    public Object runInTransaction(Callable block) {
        // No transaction is opened here; Room's version rolls back when the block throws.
        try {
            return block.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the block in a transaction. */
    public void runInTransaction(Runnable block) {
        block.run();
    }
}
