package unnamed;

/** A dispatcher that runs its queued work on the thread that drives its loop. */
public abstract class LoopDispatcher extends CoroutineDispatcher {
    /** Runs one queued task; false when nothing was queued. */
    public abstract boolean processNextEvent();
}
