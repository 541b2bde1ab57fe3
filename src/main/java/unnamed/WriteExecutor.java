package unnamed;

import java.util.concurrent.Executor;

/** Executor whose behaviour depends on kind. Kind 2: runs each task at once on the caller's thread. */
public final class WriteExecutor implements Executor {
    public final int kind;

    public WriteExecutor(int kind) {
        this.kind = kind;
    }

    /**
     * Runs every task at once on the caller's thread, whatever kind is. Exceptions from the task
     * reach the caller.
     */
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
