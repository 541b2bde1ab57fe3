/*
 * Unchecked exception that wraps an underlying cause together with a message.
 */
package unnamed;

public class CoreRuntimeException extends RuntimeException {
    public CoreRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
