package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Objects;

/**
 * Argument and state checks, result unwrapping and stack-trace text.
 */
public final class Checks {
    private Checks() {
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Throws IllegalArgumentException when the condition is false. */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /** Checks a radix is in 2..36 and returns it. */
    public static int checkRadix(int radix) {
        return ErrorReporter.checkRadix(radix);
    }

    /** Rejects a map entry with a null key or value. */
    public static void checkEntryNotNull(Object key, Object value) {
        // The key is checked first, so an entry with both null reports the null key.
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    /**
     * Always throws; it never returns normally.
     */
    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /** Throws the exception of a failed outcome; a value passes. */
    public static void throwOnFailure(Object result) {
        ObjectUtils.throwOnFailure(result);
    }

    public static void throwUninitialized(String propertyName) {
        ObjectUtils.throwUninitializedPropertyAccessException(propertyName);
    }

    /** The throwable's stack trace as text. */
    public static String stackTraceString(Throwable error) {
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        // printStackTrace also writes the causes and suppressed exceptions.
        error.printStackTrace(printer);
        printer.flush();
        return writer.toString();
    }
}
