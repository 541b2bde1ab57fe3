/*
 * Error type carrying only a message string.
 */
package unnamed;

public class WrappedError
extends Error {
    public WrappedError(String string) {
        super(string);
    }
}
