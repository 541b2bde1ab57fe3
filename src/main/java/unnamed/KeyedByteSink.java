package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps byte values written under string keys. */
public final class KeyedByteSink {
    public final Map<String, byte[]> values = new LinkedHashMap<>();

    public KeyedByteSink sink() {
        return this;
    }

    public void write(String key, byte[] bytes) {
        // A repeated key replaces its earlier bytes, and the array is kept as given.
        values.put(key, bytes);
    }
}
