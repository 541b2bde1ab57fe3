// Stand-in for WorkManager's Data (not in this repository): the key-value input or output of a work item.
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class DataBlob {
	public static final DataBlob EMPTY = new DataBlob(Collections.emptyMap());

	public final Map<String, Object> values;

	public DataBlob(Map<String, Object> values) {
		this.values = values;
	}
}
