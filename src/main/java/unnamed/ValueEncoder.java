package unnamed;

import java.io.IOException;

/** Writes a value as a single bare value into a ValueWriter. */
public interface ValueEncoder {
    /**
     * The writer is untyped, so implementations cast it themselves.
     */
    void encode(Object value, Object writer) throws IOException;
}
