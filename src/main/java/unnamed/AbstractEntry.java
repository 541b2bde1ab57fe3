/*
 * Gives subclasses value equality from getKey and getValue alone: Objects.equals lets a null key
 * or value match a null.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

/** Map entry with the equality and hash of Map.Entry. */
public abstract class AbstractEntry implements Map.Entry {
    /**
     * The int argument is ignored.
     */
    public AbstractEntry(int unused) {
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry other = (Map.Entry) obj;
        return Objects.equals(getKey(), other.getKey()) && Objects.equals(getValue(), other.getValue());
    }

    @Override
    public int hashCode() {
        Object key = getKey();
        Object value = getValue();
        // A null part counts as 0, so key "a" with a null value hashes to "a".hashCode().
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
