package unnamed;

/**
 * Outcome of a worker's run.
 */
public abstract class WorkResult {
}
