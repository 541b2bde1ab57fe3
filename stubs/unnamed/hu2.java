// Stand-in for the Play Billing library's bundled collections (not in this repository): holds the empty list.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class hu2 {
	public static final List r = Collections.emptyList();

	private hu2() {
	}
}
