package unnamed;

import java.io.IOException;

/** Writes a RecordDetails as its named fields. */
public final class RecordDetailsEncoder implements ObjectEncoder {
    public static final RecordDetailsEncoder INSTANCE = new RecordDetailsEncoder();

    /**
     * Writes no fields; neither value nor context is touched.
     */
    @Override
    public void encode(Object value, Object context) throws IOException {
        // RecordDetails holds no fields.
    }
}
