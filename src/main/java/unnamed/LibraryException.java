/*
 * Unchecked exception that carries only a message.
 */
package unnamed;

public class LibraryException extends RuntimeException {
    public LibraryException(String message) {
        super(message);
    }
}
