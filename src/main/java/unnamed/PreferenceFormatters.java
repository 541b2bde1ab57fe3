package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Text forms of preference entries.
 */
public final class PreferenceFormatters {
    /** "name = value" of a map entry; byte arrays are shown by their contents. */
    public static final Function1 ENTRY = entry -> {
        Map.Entry e = (Map.Entry) entry;
        Object value = e.getValue();
        // Entries are indented two spaces. The key must be a PreferenceKey, and byte arrays print
        // their contents, such as [1, 2].
        return "  " + ((PreferenceKey) e.getKey()).name + " = " + (value instanceof byte[] ? java.util.Arrays.toString((byte[]) value) : value);
    };

    private PreferenceFormatters() {
    }
}
