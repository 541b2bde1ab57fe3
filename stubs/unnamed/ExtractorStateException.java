// Stand-in for a media3 extractor failure (not in this repository): ExtractorStateException.
package unnamed;

public class ExtractorStateException extends ParserException {
    public ExtractorStateException(String message) {
        super(message, null, true, 1);
    }
}
