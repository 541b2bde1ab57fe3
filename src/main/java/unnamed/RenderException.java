/*
 * An unchecked exception that carries only a message, so callers need not declare it.
 */
package unnamed;

public final class RenderException extends RuntimeException {

    public RenderException(String message) {
        super(message);
    }
}
