/*
 * ParserException that holds only a message, passing a null cause, false and 1 to the parent
 * constructor.
 */
package unnamed;

public final class MessageException extends ParserException {
    public MessageException(String message) {
        super(message, null, false, 1);
    }
}
