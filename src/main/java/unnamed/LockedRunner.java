package unnamed;

/** Runs a block under its lock as a suspending call; the continuation carries the state between steps. */
public abstract class LockedRunner {
    /**
     * State across steps must live in the continuation, which carries the run.
     */
    public abstract Object execute(LockedRunnerContinuation continuation);
}
