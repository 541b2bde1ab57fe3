package unnamed;

import org.json.JSONObject;

/** One object of a JSON array, kept as it came. */
public final class JsonCueEntry {
	public final JSONObject json;

	public JsonCueEntry(JSONObject json) {
		// Holds the given object itself, not a copy.
		this.json = json;
	}
}
