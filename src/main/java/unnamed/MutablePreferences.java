/*
 * Holds preference values keyed by PreferenceKey in an insertion-ordered map, with a shared flag
 * that blocks writes once it is set. Byte arrays are copied whenever they go in or come out, and
 * sets are stored as unmodifiable copies. Equality and hashing compare byte arrays by content, so
 * two instances with equal data match.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MutablePreferences {

    public final LinkedHashMap map;
    public final MessageInfoFactory state;

    public MutablePreferences(LinkedHashMap linkedHashMap, boolean z) {
        this.map = linkedHashMap;
        MessageInfoFactory messageInfoFactory = new MessageInfoFactory();
        // The flag sits in an AtomicBoolean so that setting and reading it is visible across
        // threads; z is its starting value.
        messageInfoFactory.mutationAfterReadFlag = new AtomicBoolean(z);
        this.state = messageInfoFactory;
    }

    public MutablePreferences(boolean z) {
        this(new LinkedHashMap(), z);
    }

    public final Map asMap() {
        Pair pair;
        Iterable iterable = this.map.entrySet();
        // Sizes the copy from the entry count, using 10 when no size is known, with a floor of 16.
        int mapCapacity = MapSizing.capacityFor(ListUtilsKt.sizeOrDefault(iterable, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
        for (Map.Entry entry : (Iterable<Map.Entry>) iterable) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                byte[] bArr = (byte[]) value;
                pair = new Pair(entry.getKey(), Arrays.copyOf(bArr, bArr.length));
            } else {
                pair = new Pair(entry.getKey(), entry.getValue());
            }
            linkedHashMap.put(pair.first, pair.second);
        }
        // Callers get a read-only snapshot: later writes to this object do not show through it,
        // and any byte arrays in it are fresh copies.
        Map unmodifiableMap = Collections.unmodifiableMap(linkedHashMap);
        unmodifiableMap.getClass();
        return unmodifiableMap;
    }

    /**
     * Reports an illegal state through ThrowHelper when the flag is set, and does nothing
     * otherwise.
     */
    public final void warnIfMutationAfterRead() {
        if (!((AtomicBoolean) this.state.mutationAfterReadFlag).get()) {
            return;
        }
        io.sentry.ThrowHelper.illegalState("Do mutate preferences once returned to DataStore.");
    }

    /**
     * Byte arrays come back as copies so the caller cannot change stored bytes; other values, and
     * null for a missing key, are returned as stored.
     */
    public final Object getPreference(PreferenceKey key) {
        key.getClass();
        Object obj = this.map.get(key);
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            return Arrays.copyOf(bArr, bArr.length);
        }
        return obj;
    }

    /**
     * The mutation check runs before every branch. A null value removes the key, so null is never
     * stored, which hashCode depends on.
     */
    public final void setPreference(PreferenceKey key, Object obj) {
        warnIfMutationAfterRead();
        LinkedHashMap linkedHashMap = this.map;
        if (obj == null) {
            warnIfMutationAfterRead();
            linkedHashMap.remove(key);
        } else if (obj instanceof Set) {
            // The caller's set is copied and wrapped read-only, so later changes to it are not
            // seen here.
            Set set = Collections.unmodifiableSet(CollectionUtilsKt.toSet((Set) obj));
            set.getClass();
            linkedHashMap.put(key, set);
        } else if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            linkedHashMap.put(key, Arrays.copyOf(bArr, bArr.length));
        } else {
            linkedHashMap.put(key, obj);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MutablePreferences) {
            LinkedHashMap linkedHashMap = ((MutablePreferences) obj).map;
            LinkedHashMap linkedHashMap2 = this.map;
            // The same map instance is equal without any scan.
            if (linkedHashMap == linkedHashMap2) {
                return true;
            }
            if (linkedHashMap.size() != linkedHashMap2.size()) {
                return false;
            }
            if (linkedHashMap.isEmpty()) {
                return true;
            }
            // Sizes already match, so checking each key of the other map against this one is
            // enough. A key absent here makes the maps unequal, and byte arrays are compared by
            // content.
            for (Map.Entry entry : (Iterable<Map.Entry>) linkedHashMap.entrySet()) {
                Object obj2 = linkedHashMap2.get(entry.getKey());
                if (obj2 != null) {
                    Object value = entry.getValue();
                    if (value instanceof byte[]) {
                        if (!(obj2 instanceof byte[]) || !Arrays.equals((byte[]) value, (byte[]) obj2)) {
                            return false;
                        }
                    } else {
                        if (!ObjectUtils.valuesEqual(value, obj2)) {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Sums per-value hashes, using Arrays.hashCode for byte arrays so that equal contents give
     * equal hashes, in line with equals; keys do not contribute.
     */
    @Override
    public final int hashCode() {
        int i = 0;
        for (Map.Entry entry : (Iterable<Map.Entry>) this.map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                i += Arrays.hashCode((byte[]) value);
            } else {
                i += value.hashCode();
            }
        }
        return i;
    }

    @Override
    public final String toString() {
        // Lists the entries one per line between braces, each formatted by
        // PreferenceFormatters.ENTRY.
        return CollectionUtilsKt.joinToString(this.map.entrySet(), ",\n", "{\n", "\n}", PreferenceFormatters.ENTRY, 24);
    }
}
