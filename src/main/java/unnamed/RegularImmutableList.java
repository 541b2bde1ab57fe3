/*
 * Immutable list backed by an array whose first length slots hold the elements. The array is
 * stored as given, not copied, and EMPTY shares a zero-length array.
 */
package unnamed;

import java.util.Objects;

public final class RegularImmutableList extends ImmutableList {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(0, new Object[0]);
    public final transient Object elements[];
    public final transient int length;

    public RegularImmutableList(int len, Object arr[])
    {
        elements = arr;
        length = len;
    }

    @Override
    public final int copyIntoArray(Object aobj[])
    {
        int len = length;
        // Copies exactly length elements to the start of the target, which must be large enough,
        // and returns that count.
        System.arraycopy(elements, 0, aobj, 0, len);
        return len;
    }

    @Override
    public final Object get(int k)
    {
        // The index must lie in 0..length-1 even if the array is longer. A null slot makes get
        // throw NullPointerException.
        PreconditionUtils.checkElementIndex(k, length);
        Object obj = elements[k];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int internalArrayEnd()
    {
        return length;
    }

    @Override
    public final int internalArrayStart()
    {
        return 0;
    }

    @Override
    public final boolean isPartialView()
    {
        return false;
    }

    @Override
    public final int size()
    {
        return length;
    }

    @Override
    public final Object[] internalArray() {
        return elements;
    }
}
