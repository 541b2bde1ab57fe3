package unnamed;

/**
 * A task waiting in an event loop's queue.
 */
public interface QueuedTask extends Runnable {
}
