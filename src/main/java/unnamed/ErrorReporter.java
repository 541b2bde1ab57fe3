package unnamed;

import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/**
 * Precondition checks, SQLite error reporting, warnings and small shared helpers.
 */
public final class ErrorReporter {
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    public final int kind;

    public ErrorReporter(int kind) {
        this.kind = kind;
    }

    /** Throws IllegalStateException when the condition is false. */
    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    /** Throws IllegalArgumentException with the message when the condition is false. */
    public static void check(String message, boolean condition) {
        // This overload throws IllegalArgumentException, while the one-argument check throws
        // IllegalStateException.
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Throws IllegalStateException when the condition is false. */
    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    /** Throws IllegalArgumentException when the condition is false. */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /** Throws IllegalArgumentException when the condition is false. */
    public static void require(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /** Checks a radix is in 2..36 and returns it. */
    public static int checkRadix(int radix) {
        // Character.MIN_RADIX and MAX_RADIX are 2 and 36, the range Integer.parseInt and toString
        // accept.
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }

    /** Whitespace or a Unicode space character. */
    public static boolean isWhitespace(char ch) {
        // isSpaceChar adds non-breaking spaces such as U+00A0, which isWhitespace alone excludes.
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** A copy of the elements as a list. */
    public static List toList(Iterable<?> items) {
        // Always a new mutable ArrayList, even for an empty iterable.
        ArrayList<Object> list = new ArrayList<>();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    /** A lazy value built by the initializer under the given thread-safety mode. */
    public static Lazy lazyOf(LazyThreadSafetyMode mode, Function0 initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    /** Sets the field when it still holds expect; false once another value is seen. */
    @SuppressWarnings("unchecked")
    public static boolean compareAndSet(AtomicReferenceFieldUpdater updater, Object target, Object expect, Object update) {
        // Retries while the field still holds expect by reference, so false is returned only after
        // a different value was seen.
        while (!updater.compareAndSet(target, expect, update)) {
            if (updater.get(target) != expect) {
                return false;
            }
        }
        return true;
    }

    /** Throws the SQLite error with its result code. */
    public static void throwError(int code, String message) {
        // Code and optional message go into one text; with a null message only the code appears,
        // as in "Error code: 5".
        throw new SQLiteException("Error code: " + code + (message != null ? ", message: " + message : ""));
    }

    /** Same as throwError. */
    public static void report(int code, String message) {
        // Never returns normally; callers can treat it as always throwing.
        throwError(code, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logWarning(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
