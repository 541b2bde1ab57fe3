package unnamed;

/** A future's state as AtomicUpdaters sees it; the instances are QueueNodes. */
public class State {
}
