// Stand-in for media3 DataReader (not in this repository): something bytes can be read from.
package unnamed;

public interface DataReader {
    /** Reads up to length bytes; -1 at the end of input. */
    int read(byte[] buffer, int offset, int length);
}
