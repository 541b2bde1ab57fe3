package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * One settings screen to try: the intent action, an optional data URI and string extras.
 * Bit 2 of defaults leaves data null and bit 4 leaves extras empty.
 */
public final class SettingsIntentSpec {
	public final String action;
	public final String data;
	public final Map extras;

	public SettingsIntentSpec(String action, String data, Map extras, int defaults) {
		this.action = action;
		// For example, defaults 6 sets both bits, clearing data and emptying extras.
		this.data = (defaults & 2) != 0 ? null : data;
		// A null extras map also becomes empty, so extras is never null.
		this.extras = (defaults & 4) != 0 || extras == null ? Collections.emptyMap() : extras;
	}
}
