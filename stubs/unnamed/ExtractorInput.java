// Stand-in for media3 ExtractorInput (not in this repository): the byte input an extractor reads.
package unnamed;

public interface ExtractorInput {
    /** Reads up to length bytes; -1 at the end of input. */
    int read(byte[] buffer, int offset, int length);

    /** Skips up to length bytes; -1 at the end of input. */
    int skip(int length);

    /** The input length, or -1 when unknown. */
    long getLength();

    long getPosition();
}
