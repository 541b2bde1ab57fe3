// Stand-in for a media3 protocol failure (not in this repository): the input broke its protocol.
package unnamed;

public class ProtocolException extends java.io.IOException {
    public ProtocolException(String message) {
        super(message);
    }
}
