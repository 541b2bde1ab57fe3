/*
 * Success variant of OperationResult. Its string form is always the fixed text SUCCESS.
 */
package unnamed;

public final class OperationSuccess extends OperationResult {
    @Override
    public final String toString() {
        return "SUCCESS";
    }
}
