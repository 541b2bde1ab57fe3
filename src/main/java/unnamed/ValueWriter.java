package unnamed;

import java.io.IOException;

/** Receives a single bare value. */
public interface ValueWriter {
    /**
     * Returns a writer so calls can be chained.
     */
    ValueWriter writeString(String value) throws IOException;

    ValueWriter writeBoolean(boolean value) throws IOException;
}
