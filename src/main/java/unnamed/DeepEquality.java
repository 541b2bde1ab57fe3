package unnamed;

import java.util.Objects;

/** Deep equality of values. */
public final class DeepEquality {
    private DeepEquality() {
    }

    /** Deep equality of two values: arrays by content, lists and others by equals. */
    public static boolean deepEquals(Object a, Object b) {
        return Objects.deepEquals(a, b);
    }
}
