// Stand-in for androidx.collection ArrayMap of metadata key types (not in this repository).
package unnamed;

import java.util.HashMap;

public final class KeyTypeMap extends HashMap<String, Integer> {
}
