package unnamed;

import java.io.IOException;

/** Writes a value as an object of named fields into an ObjectEncoderContext. */
public interface ObjectEncoder {
    /**
     * context is untyped, so implementations must cast it to the context they expect.
     */
    void encode(Object value, Object context) throws IOException;
}
