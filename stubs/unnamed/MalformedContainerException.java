// Stand-in for a media3 extractor failure (not in this repository): MalformedContainerException.
package unnamed;

public class MalformedContainerException extends ParserException {
    public MalformedContainerException(String message) {
        super(message, null, true, 1);
    }
}
