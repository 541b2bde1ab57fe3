package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/** Maps built from pairs, and lookups of keys that must be present. */
public final class MapPutter {
	private MapPutter() {
	}

	/** A new insertion-ordered map of the pairs; a later pair with the same key wins. */
	public static Map of(Pair... pairs) {
		// No pairs gives the immutable empty map, and adding to it throws. Any other count gives a
		// new mutable map.
		if (pairs.length == 0) {
			return Collections.emptyMap();
		}
		Map map = new LinkedHashMap(MapSizing.capacityFor(pairs.length));
		for (Pair pair : pairs) {
			map.put(pair.first, pair.second);
		}
		return map;
	}

	public static Map mapOf(Pair... pairs) {
		return of(pairs);
	}

	/** The value for key; throws NoSuchElementException when the map has no such key. */
	public static Object get(Object key, Map map) {
		Object value = map.get(key);
		// A key mapped to null counts as present and returns null. Only an absent key throws.
		if (value == null && !map.containsKey(key)) {
			throw new NoSuchElementException("Key " + key + " is missing in the map.");
		}
		return value;
	}

	/** The value for key in an array map; throws NoSuchElementException when it has no such key. */
	public static Object get(Object key, SimpleArrayMap map) {
		int index = map.indexOf(key);
		// A negative index means the key is absent.
		if (index < 0) {
			throw new NoSuchElementException("Key " + key + " is missing in the map.");
		}
		return map.valueAt(index);
	}

	public static Object valueFor(Object key, Map map) {
		return get(key, map);
	}
}
