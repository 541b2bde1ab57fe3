package unnamed;

/**
 * Watches a work's constraints; told when they change.
 */
public interface ConstraintWatcher {
}
