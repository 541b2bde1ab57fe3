// Stand-in for a media3 loading failure (not in this repository): LoadException, unchecked.
package unnamed;

public class LoadException extends RuntimeException {
    public LoadException(String message) {
        super(message);
    }
}
