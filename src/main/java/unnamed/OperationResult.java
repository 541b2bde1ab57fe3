package unnamed;

/**
 * State of a finished work operation.
 */
public abstract class OperationResult {
}
