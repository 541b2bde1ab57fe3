// Stand-in for a media3 loading failure (not in this repository): SourceException, unchecked.
package unnamed;

public class SourceException extends RuntimeException {
    public SourceException(String message) {
        super(message);
    }
}
