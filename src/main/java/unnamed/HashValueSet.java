/*
 * Implements a Set with two parallel arrays, hashes and values, of which the first count slots are
 * in use. CursorUtils.indexOf is given the element and its hash, with 0 for null. It returns the
 * element's slot, or the bitwise complement of the slot to insert at. Adding shifts later entries
 * right and grows the arrays when full; removing shifts them left and may shrink the arrays. Each
 * mutation compares count before and after copying and throws ConcurrentModificationException on a
 * mismatch.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Set;

public final class HashValueSet implements Collection, Set, CollectionMarker {
    public int count;
    /**
     * A set starts on the static empty arrays, so a capacity of 0 allocates nothing until the
     * first add.
     */
    public int[] hashes = ErrorReporter.EMPTY_INTS;
    public Object[] values = ErrorReporter.EMPTY_OBJECTS;

    public HashValueSet(int initialCapacity) {
        if (initialCapacity > 0) {
            this.hashes = new int[initialCapacity];
            this.values = new Object[initialCapacity];
        }
    }

    @Override
    public final boolean add(Object obj) {
        int index;
        int oldCount = this.count;
        int hash = 0;
        if (obj == null) {
            index = CursorUtils.indexOf(this, null, 0);
        } else {
            hash = obj.hashCode();
            index = CursorUtils.indexOf(this, obj, hash);
        }
        if (index >= 0) return false;

        // A negative result is the complement of the insertion slot; for example, -3 means slot 2.
        int insertAt = ~index;
        if (oldCount >= this.hashes.length) {
            // The arrays grow to 4, then 8, then by half again: 8 becomes 12, and 12 becomes 18.
            int newSize = oldCount >= 8 ? oldCount + (oldCount >> 1) : oldCount >= 4 ? 8 : 4;
            Object oldValues = this.values;
            int[] oldHashes = this.hashes;
            int[] newHashes = new int[newSize];
            this.hashes = newHashes;
            this.values = new Object[newSize];
            if (oldCount != this.count) throw new ConcurrentModificationException();
            if (newHashes.length != 0) {
                ArrayCopy.copyIntsDefault(oldHashes, newHashes, oldHashes.length, 6);
                Object[] object2 = this.values;
                ArrayCopy.copyObjectsDefault(0, ((Object[]) oldValues).length, 6, (Object[]) oldValues, object2);
            }
        }
        // Entries from insertAt onward move one slot right, so the new element goes exactly where
        // indexOf said.
        if (insertAt < oldCount) {
            int[] temp = this.hashes;
            int index3 = insertAt + 1;
            ArrayCopy.copyInts(index3, insertAt, oldCount, temp, temp);
            Object[] object3 = this.values;
            ArrayCopy.copyObjects(index3, insertAt, oldCount, object3, object3);
        }
        // Count is checked again after the copies, and the slot must lie inside the arrays before
        // anything is written.
        if (oldCount != (oldCount = this.count) || insertAt >= this.hashes.length) {
            throw new ConcurrentModificationException();
        }
        this.hashes[insertAt] = hash;
        this.values[insertAt] = obj;
        this.count = oldCount + 1;
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        boolean added;
        collection.getClass();
        int oldCount = this.count;
        // The arrays are sized up front for every incoming element, as if none were duplicates.
        // Duplicates only leave spare capacity, because add rejects them.
        int requiredSize = oldCount + collection.size();
        int oldCount2 = this.count;
        if (this.hashes.length < requiredSize) {
            Object oldValues = this.values;
            int[] oldHashes = this.hashes;
            this.hashes = new int[requiredSize];
            this.values = new Object[requiredSize];
            if (oldCount2 > 0) {
                ArrayCopy.copyIntsDefault(oldHashes, this.hashes, oldCount2, 6);
                Object[] object = this.values;
                ArrayCopy.copyObjectsDefault(0, this.count, 6, (Object[]) oldValues, object);
            }
        }
        if (oldCount2 != this.count) throw new ConcurrentModificationException();
        Iterator<?> iterator = collection.iterator();
        added = false;
        while (iterator.hasNext()) {
            // |= makes add run for every element, not only until the first success.
            added |= add(iterator.next());
        }
        return added;
    }

    public final Object removeAt(int index) {
        Object removed = this.values[index];
        int oldCount = this.count;
        // Removing the only element goes back to the empty arrays through clear.
        if (oldCount <= 1) {
            clear();
            return removed;
        }

        final int unused = oldCount - 1;
        // The arrays stay in place when they have 8 or fewer slots or are at least a third full;
        // otherwise they are replaced by smaller ones. For example, with length 30 and count 9, 9
        // is below 10, so the new size is 9+4 = 13.
        if (this.hashes.length <= 8 || oldCount >= this.hashes.length / 3) {
            if (index < unused) {
                int source = index + 1;
                ArrayCopy.copyInts(index, source, oldCount, this.hashes, this.hashes);
                Object[] object = this.values;
                ArrayCopy.copyObjects(index, source, oldCount, object, object);
            }
            // Clearing the freed last slot drops the reference to the removed value.
            this.values[unused] = null;
        } else {
            int newSize = oldCount > 8 ? oldCount + (oldCount >> 1) : 8;
            int[] oldHashes = this.hashes;
            Object[] oldValues = this.values;
            this.hashes = new int[newSize];
            this.values = new Object[newSize];
            // When shrinking, the entries before index and the entries after it are copied
            // separately from the old arrays, leaving out the removed slot.
            if (index > 0) {
                ArrayCopy.copyIntsDefault(oldHashes, this.hashes, index, 6);
                ArrayCopy.copyObjectsDefault(0, index, 6, oldValues, this.values);
            }
            if (index < unused) {
                int[] object = this.hashes;
                int source = index + 1;
                ArrayCopy.copyInts(index, source, oldCount, oldHashes, object);
                ArrayCopy.copyObjects(index, source, oldCount, oldValues, this.values);
            }
        }
        if (oldCount != this.count) throw new ConcurrentModificationException();
        this.count = unused;
        return removed;
    }

    @Override
    public final void clear() {
        int oldCount = this.count;
        if (oldCount != 0) {
            this.hashes = ErrorReporter.EMPTY_INTS;
            this.values = ErrorReporter.EMPTY_OBJECTS;
            this.count = 0;
            oldCount = 0;
        }
        if (oldCount != 0) throw new ConcurrentModificationException();
    }

    @Override
    public final boolean contains(Object obj) {
        int hash;
        if (obj == null) {
            hash = CursorUtils.indexOf(this, null, 0);
        } else {
            hash = CursorUtils.indexOf(this, obj, obj.hashCode());
        }
        return hash >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        collection.getClass();
        for (Object next : collection) {
            if (!contains(next)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // Any Set of the same size that contains every value is equal. A set that rejects null or
        // a value's type counts as unequal instead of throwing.
        if (!(obj instanceof Set)) return false;
        if (this.count != ((Set) obj).size()) return false;
        try {
            int count = this.count;
            for (int i = 0; i < count; i++) {
                Object val = this.values[i];
                if (!((Set) obj).contains(val)) return false;
            }
            return true;
        } catch (NullPointerException ignored) {
            return false;
        } catch (ClassCastException unused) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The stored hashes are each value's hashCode, with 0 for null, so their sum is the Set
        // contract's hash.
        int sum = 0;
        for (int i = 0; i < this.count; i++) {
            sum += this.hashes[i];
        }
        return sum;
    }

    @Override
    public final boolean isEmpty() {
        return this.count <= 0;
    }

    @Override
    public final Iterator iterator() {
        return new ArrayMapKeyIterator(this);
    }

    @Override
    public final boolean remove(Object obj) {
        int index;
        if (obj == null) {
            index = CursorUtils.indexOf(this, null, 0);
        } else {
            index = CursorUtils.indexOf(this, obj, obj.hashCode());
        }
        if (index >= 0) {
            removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        boolean removed = false;
        for (Object next : collection) {
            removed |= remove(next);
        }
        return removed;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        boolean removed = false;
        // Walking from the end means the left shift in removeAt never skips an element that has
        // not been checked yet.
        for (int i = this.count - 1; -1 < i; i--) {
            if (!CollectionUtilsKt.contains(collection, this.values[i])) {
                removeAt(i);
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        array.getClass();
        int count = this.count;
        // An array that is too small is replaced by a new one of the same component type. A larger
        // one gets null just after the last element.
        if (array.length < count) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), count);
        } else if (array.length > count) {
            array[count] = null;
        }

        Object[] values = this.values;
        ArrayCopy.copyObjects(0, 0, this.count, values, array);
        return array;
    }

    @Override
    public final String toString() {
        if (isEmpty()) return "{}";
        // 14 characters per element is only the starting capacity of the builder.
        StringBuilder sb = new StringBuilder(count * 14);
        sb.append('{');
        for (int i = 0; i < this.count; i++) {
            if (i > 0) sb.append(", ");
            Object val = this.values[i];
            // A set that contains itself prints a placeholder instead of recursing without end.
            if (val != this) sb.append(val);
            else sb.append("(this Set)");
        }
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final Object[] toArray() {
        // Only the first count slots are copied, leaving out spare capacity.
        return ArrayCopy.copyRange(this.values, 0, this.count);
    }
}
