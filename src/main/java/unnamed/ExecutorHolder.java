package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.Executors;

import kotlin.Lazy;

/**
 * The shared background executor, and the runtime UI states Dart may report. The state is kept as
 * the process state summary (API 30+), so the next start can read it back with the exit reason
 * of this process (getPreviousExit).
 */
public final class ExecutorHolder {
	/**
	 * Immutable; contains(null) on a Set.of set throws NullPointerException instead of returning
	 * false.
	 */
	public static final Set<String> ALLOWED_STATES = Set.of("startup", "browsing", "playback", "pip", "background");
	/** The same set; reading it loads this holder. */
	public static final Set<String> entries = ALLOWED_STATES;
	/** Single background thread for housekeeping work such as cache cleanup. */
	public static final Lazy lazyExecutor = new LazyValue(() -> Executors.newSingleThreadExecutor());

	private ExecutorHolder() {
	}

	/** Records state (one of ALLOWED_STATES) as the process state summary; below API 30 nothing. */
	public static void apply(Activity activity, String state) {
		// setProcessStateSummary exists only from API 30.
		if (Build.VERSION.SDK_INT < 30) {
			return;
		}
		// state is not checked against ALLOWED_STATES here; any failure is only logged.
		try {
			((ActivityManager) activity.getSystemService("activity")).setProcessStateSummary(state.getBytes(StandardCharsets.UTF_8));
		} catch (Throwable e) {
			Log.w("PlezyActivity", "Runtime UI state could not be recorded");
		}
	}
}
