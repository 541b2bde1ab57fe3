/*
 * Presents the keys of an ArrayMap as a live java.util.Set view. Lookups, removals and clear go
 * straight to the backing map, so a change made through either one shows in the other. Adding
 * through the view is refused. Iteration is handed to ArrayMapKeyIterator, while hashCode,
 * retainAll and both toArray methods walk the map's keys by index through keyAt.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ArrayMapKeySet implements Set {
    /**
     * The backing map and the only state this view has; every operation reads or changes it
     * directly.
     */
    public final ArrayMap map;

    public ArrayMapKeySet(ArrayMap arrayMap) {
        this.map = arrayMap;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean add(Object obj) {
        // Keys can enter only through the map itself, so both add methods throw instead of
        // inserting.
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection, java.util.Set
    public final void clear() {
        this.map.clear();
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean containsAll(Collection collection) {
        return this.map.containsAll(collection);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean equals(Object obj) {
        // The same instance is equal at once, without walking the keys.
        if (this == obj) {
            return true;
        }
        if (obj instanceof Set) {
            try {
                Set set = (Set) obj;
                // Equal sizes, plus every member of the other set being a key here, mean both sets
                // hold the same members. For example, keys {a, b} against {a, c} pass the size
                // check (2 = 2) but fail on c, so the result is false.
                if (this.map.size == set.size()) {
                    if (this.map.containsAll(set)) {
                        return true;
                    }
                }
                return false;
            } catch (ClassCastException | NullPointerException unused) {
                return false;
            }
        }
        return false;
    }

    @Override // java.util.Collection, java.util.Set
    public final int hashCode() {
        SimpleArrayMap simpleArrayMap = this.map;
        int sum = 0;
        // Sums the key hashes, with a null key counted as 0, so the result matches any other Set
        // holding the same keys. The order of the walk doesn't matter because addition commutes.
        for (int i = simpleArrayMap.size - 1; i >= 0; i--) {
            Object keyAt = simpleArrayMap.keyAt(i);
            sum += keyAt == null ? 0 : keyAt.hashCode();
        }
        return sum;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override // java.util.Collection, java.lang.Iterable, java.util.Set
    public final Iterator iterator() {
        return new ArrayMapKeyIterator(this.map, 0);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        SimpleArrayMap simpleArrayMap = this.map;
        // A negative index means the key is absent; the map is left unchanged and false is
        // returned.
        int indexOf = simpleArrayMap.indexOf(obj);
        if (indexOf < 0) {
            return false;
        }
        simpleArrayMap.removeAt(indexOf);
        return true;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean removeAll(Collection collection) {
        return this.map.removeAll(collection);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean retainAll(Collection collection) {
        SimpleArrayMap simpleArrayMap = this.map;
        int sizeBefore = simpleArrayMap.size;
        // Walks from the end so that removeAt(i) only shifts entries already visited; a forward
        // walk would skip the entry that slides into slot i. For example, keys [a, b, c] retained
        // against {c}: i=2 keeps c, i=1 removes b, i=0 removes a.
        for (int i = sizeBefore - 1; i >= 0; i--) {
            if (!collection.contains(simpleArrayMap.keyAt(i))) {
                simpleArrayMap.removeAt(i);
            }
        }
        // Reports a change by comparing the sizes before and after, so a collection holding every
        // key returns false.
        return sizeBefore != simpleArrayMap.size;
    }

    @Override // java.util.Collection, java.util.Set
    public final int size() {
        return this.map.size;
    }

    @Override // java.util.Collection, java.util.Set
    public final Object[] toArray(Object[] arr) {
        SimpleArrayMap simpleArrayMap = this.map;
        int size = simpleArrayMap.size;
        // An array that is too small is replaced by a new one of the same component type, sized
        // exactly to the key count.
        if (arr.length < size) {
            arr = (Object[]) Array.newInstance(arr.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            arr[i] = simpleArrayMap.keyAt(i);
        }
        // In a larger array, only the slot right after the last key is set to null. For example,
        // with 2 keys and length 4, arr[2] becomes null and arr[3] keeps whatever it held.
        if (arr.length > size) {
            arr[size] = null;
        }
        return arr;
    }

    @Override // java.util.Collection, java.util.Set
    public final Object[] toArray() {
        SimpleArrayMap simpleArrayMap = this.map;
        int size = simpleArrayMap.size;
        // A fresh array sized to the key count, filled in the map's index order.
        Object[] arr = new Object[size];
        for (int i = 0; i < size; i++) {
            arr[i] = simpleArrayMap.keyAt(i);
        }
        return arr;
    }
}
