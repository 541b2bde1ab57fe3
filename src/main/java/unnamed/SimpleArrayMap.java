/*
 * Keeps keys and values at matching indexes of two arrays, with size counting the slots in use.
 * Lookups scan linearly with equals and accept null as a key. put replaces a value in place or
 * appends, growing the arrays when they are full. removeAt shifts later entries left, so entries
 * stay packed in insertion order.
 */
package unnamed;

/** Map kept in two parallel arrays, for small sizes; keys are found by a linear scan. */
public class SimpleArrayMap {
    public Object[] keys = new Object[0];
    public Object[] values = new Object[0];
    public int size;

    public SimpleArrayMap(int capacity) {
        // A capacity of 0 or less keeps the empty arrays, and the first put then grows them to 4.
        if (capacity > 0) {
            keys = new Object[capacity];
            values = new Object[capacity];
        }
    }

    /** Index of key, or -1. */
    public int indexOf(Object key) {
        for (int i = 0; i < size; i++) {
            Object k = keys[i];
            if (k == null ? key == null : k.equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public Object keyAt(int index) {
        return keys[index];
    }

    public Object valueAt(int index) {
        return values[index];
    }

    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    public Object get(Object key) {
        int index = indexOf(key);
        return index >= 0 ? values[index] : null;
    }

    public Object put(Object key, Object value) {
        int index = indexOf(key);
        if (index >= 0) {
            Object old = values[index];
            values[index] = value;
            return old;
        }
        if (size == keys.length) {
            // Grows to 4 below four entries, else by half: 4 gives 6, then 9, then 13.
            int capacity = size < 4 ? 4 : size + (size >> 1);
            keys = java.util.Arrays.copyOf(keys, capacity);
            values = java.util.Arrays.copyOf(values, capacity);
        }
        keys[size] = key;
        values[size] = value;
        size++;
        return null;
    }

    public Object removeAt(int index) {
        Object old = values[index];
        int moved = size - index - 1;
        System.arraycopy(keys, index + 1, keys, index, moved);
        System.arraycopy(values, index + 1, values, index, moved);
        size--;
        // Clears the freed last slot so the map keeps no reference to the removed key and value.
        keys[size] = null;
        values[size] = null;
        return old;
    }

    public void clear() {
        // Replaces the arrays instead of nulling their slots, which also gives up the grown
        // capacity.
        keys = new Object[0];
        values = new Object[0];
        size = 0;
    }

    public boolean isEmpty() {
        return size <= 0;
    }
}
