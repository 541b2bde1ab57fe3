package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** An in-memory key-value store that refuses use after close. */
public final class KeyValueStore {
    public final Map<PreferenceKey, Object> entries = new LinkedHashMap<>();
    public boolean closed;

    /**
     * Call at the start of each access; once closed is set, every call throws.
     */
    public void checkOpen() {
        if (closed) {
            throw new IllegalStateException("Store is closed");
        }
    }
}
