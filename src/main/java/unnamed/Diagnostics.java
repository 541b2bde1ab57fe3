package unnamed;

import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

/**
 * Throwers for the states that callers treat as impossible; each method throws and never returns.
 */
public final class Diagnostics {
    /**
     * No instances; the class only holds static throwers.
     */
    private Diagnostics() {
    }

    /** Throws a RuntimeException with the message and cause. */
    public static void fail(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    /** A when/switch without a matching branch. */
    public static void fail() {
        // Kotlin's NoWhenBranchMatchedException, the same type a Kotlin when with no matching
        // branch throws, so these cases surface as one exception type.
        throw new NoWhenBranchMatchedException();
    }

    /** An enum value that no branch handles. */
    public static void reportUnknown() {
        throw new NoWhenBranchMatchedException();
    }

    /** Same as reportUnknown. */
    public static void start() {
        throw new NoWhenBranchMatchedException();
    }

    /** A start mode that no branch handles. */
    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    /** Throws a RuntimeException with the message and cause. */
    public static void report(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    /** An iterator past its end. */
    public static void throwNoSuchElement() {
        // Lets iterator code signal exhaustion with the standard type that for-each callers
        // expect.
        throw new NoSuchElementException();
    }
}
