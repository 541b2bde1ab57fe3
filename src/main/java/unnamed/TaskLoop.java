package unnamed;

/**
 * An event loop that runs tasks and delayed tasks on its thread.
 */
public interface TaskLoop {
}
