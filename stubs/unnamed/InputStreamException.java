// Stand-in for a media3 loading failure (not in this repository): InputStreamException, unchecked.
package unnamed;

public class InputStreamException extends RuntimeException {
    public InputStreamException(String message) {
        super(message);
    }
}
