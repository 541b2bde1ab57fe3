package unnamed;

import java.io.IOException;

/** Writes a ConverterRegistry2 as its named fields. */
public final class ConverterRegistry2Encoder implements ObjectEncoder {
    /**
     * Holds no state, so one shared instance serves every encoding.
     */
    public static final ConverterRegistry2Encoder INSTANCE = new ConverterRegistry2Encoder();

    @Override
    public void encode(Object value, Object context) throws IOException {
        // ConverterRegistry2 holds no fields.
    }
}
