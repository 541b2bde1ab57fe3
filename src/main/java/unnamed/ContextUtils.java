package unnamed;

import java.util.Arrays;
import java.util.List;

/** Combines context elements into one context value. */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static List combine(Object first, Object second) {
        // Fixed-size list of two: either item may be null, and add throws.
        return Arrays.asList(first, second);
    }
}
