// Stand-in for androidx ActivityResultRegistry (not in this repository): registered result callbacks by key and request code, and results waiting for one.
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PendingRequests {
	public final Map<Integer, String> keys = new HashMap<>();
	public final Map<String, Entry> entries = new LinkedHashMap<>();
	public final Map<String, Object> pending = new LinkedHashMap<>();
	public final Map<String, Object> results = new LinkedHashMap<>();
	public final Set<String> activeKeys = new HashSet<>();
}
