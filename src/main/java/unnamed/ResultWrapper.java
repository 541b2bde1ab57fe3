package unnamed;

/**
 * Boxed outcome handed to callbacks: a value, or a CaughtFailure.
 */
public final class ResultWrapper {
    public final Object value;

    public ResultWrapper(Object value) {
        this.value = value;
    }

    /** The failure's exception, or null for a value. */
    public static Throwable exceptionOrNull(Object value) {
        return value instanceof CaughtFailure ? ((CaughtFailure) value).exception : null;
    }

    @Override
    public boolean equals(Object other) {
        // Equal when the wrapped values are equal; two failures compare by CaughtFailure's own
        // equals.
        return other instanceof ResultWrapper && java.util.Objects.equals(value, ((ResultWrapper) other).value);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null value hashes to 0.
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return value instanceof CaughtFailure ? value.toString() : "Success(" + value + ")";
    }
}
