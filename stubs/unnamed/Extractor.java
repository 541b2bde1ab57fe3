// Stand-in for media3 Extractor (not in this repository): reads samples of one container format from an input.
package unnamed;

import java.io.EOFException;

public interface Extractor {
    boolean sniff(ExtractorInput input) throws EOFException;

    void init(ExtractorOutput output);

    /** Returns 0 to continue, 1 when seekPosition holds a new position, -1 at the end of input. */
    int read(ExtractorInput input, PositionHolder seekPosition)
            throws EOFException, IllegalAccessException, UnsupportedFormatException, MalformedContainerException,
                    ExtractorInitException, DataSourceIoException, ProtocolException, ParserException,
                    ExtractorStateException;

    void seek(long position, long timeUs);

    void release();
}
