package unnamed;

import java.util.Objects;

/** Short-named helpers of the tree. */
public final class oq0 {
    private oq0() {
    }

    /** Deep equality of two values: arrays by content, lists and others by equals. */
    public static boolean f(Object a, Object b) {
        return Objects.deepEquals(a, b);
    }
}
