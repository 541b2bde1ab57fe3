/*
 * Throws the standard exceptions for an empty list and for an index that overflowed int, each with
 * a fixed message.
 */
package unnamed;

import java.util.NoSuchElementException;

/** Throws for collection misuse. */
public final class CollectionErrors {
    private CollectionErrors() {
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException("List is empty.");
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
