package unnamed;

import java.util.Objects;


/**
 * Result and lateinit helpers used by the state machines.
 */
public final class ResultKt {
    private ResultKt() {
    }

    /** Throws the exception of a failed outcome; a value passes. */
    public static void throwOnFailure(Object result) {
        // Any other value, null included, counts as success and passes.
        if (result instanceof CaughtFailure) {
            // The throw keyword tells the compiler this path never returns normally.
            throw ObjectUtils.sneakyThrow(((CaughtFailure) result).exception);
        }
    }

    /** Throws the error for a lateinit property read before it was set. */
    public static void throwUninitializedProperty(String propertyName) {
        ObjectUtils.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Same as throwUninitializedProperty. */
    public static void throwUninitialized(String propertyName) {
        // Kept alongside throwUninitializedProperty; both raise the same error.
        ObjectUtils.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
