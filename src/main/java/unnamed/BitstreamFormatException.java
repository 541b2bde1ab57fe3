package unnamed;

import java.io.IOException;

/** A bitstream that doesn't follow its format. */
public final class BitstreamFormatException extends IOException {
    public BitstreamFormatException(String message) {
        super(message);
    }

    /**
     * Same as the constructor; callers throw the result.
     */
    public static BitstreamFormatException malformed(String message) {
        return new BitstreamFormatException(message);
    }
}
