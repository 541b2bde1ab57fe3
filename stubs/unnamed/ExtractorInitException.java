// Stand-in for a media3 extractor failure (not in this repository): ExtractorInitException.
package unnamed;

public class ExtractorInitException extends ParserException {
    public ExtractorInitException(String message) {
        super(message, null, true, 1);
    }
}
