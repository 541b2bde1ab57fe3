package unnamed;

/** Helpers for PropertyList. */
public final class PropertyHelper {
    private PropertyHelper() {
    }

    /** Adds the pair only when the value is not null. */
    public static void addIfNotNull(String key, Object value, PropertyList list) {
        // Null values are dropped, so a pair added here never holds a null value.
        if (value != null) {
            list.add(new Pair(key, value));
        }
    }
}
