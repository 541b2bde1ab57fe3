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

    /** Entry of a suspending call whose body is not in this tree; jc2 resumes it. */
    public static Object G(long timeMillis, Object argument, Continuation continuation) {
        throw new UnsupportedOperationException("G has no body in this build");
    }
}
