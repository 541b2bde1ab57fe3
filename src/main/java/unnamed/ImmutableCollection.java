package unnamed;

import java.util.AbstractCollection;

/** Read-only collection; subclasses backed by an array expose it through internalArray. */
public abstract class ImmutableCollection extends AbstractCollection {
    public ImmutableList asImmutableList() {
        throw new UnsupportedOperationException();
    }

    /** Copies the elements to the start of the array; returns how many were copied. */
    public int copyIntoArray(Object[] array) {
        // The array must have room for every element; slots past the returned count keep their old
        // values.
        int i = 0;
        for (Object element : this) {
            array[i++] = element;
        }
        return i;
    }

    /** The backing array, or null when there is none. */
    public Object[] internalArray() {
        return null;
    }

    /**
     * Start and end apply only when internalArray is not null; the base class has neither.
     */
    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    /** Whether this is a view of a larger structure. */
    public abstract boolean isPartialView();
}
