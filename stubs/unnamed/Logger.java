// Stand-in for WorkManager's Logger (not in this repository): debug lines to android.util.Log.
package unnamed;

import android.util.Log;

public final class Logger {
	private static final Logger INSTANCE = new Logger();

	public static Logger getInstance() {
		return INSTANCE;
	}

	public void debug(String tag, String message) {
		Log.d(tag, message);
	}

	/** Log tag for a class name, cut to the 23 characters Android allows. */
	public static String createTag(String name) {
		String tag = "WM-" + name;
		return tag.length() > 23 ? tag.substring(0, 23) : tag;
	}
}
