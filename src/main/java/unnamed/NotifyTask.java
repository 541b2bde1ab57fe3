package unnamed;

import com.beldevex.plezy.PlezyActivity;

import io.flutter.plugin.common.MethodChannel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs on the UI thread when the auto-PiP support check has ended, and tells Dart the new state on
 * the auto-PiP channel (same keys as its getState reply). A helper the activity has replaced
 * since is ignored.
 */
public final class NotifyTask implements Runnable {
	public final PlezyActivity activity;
	public final AutoPipSupport support;
	public final boolean supported;

	public NotifyTask(PlezyActivity activity, AutoPipSupport support, boolean supported) {
		this.activity = activity;
		this.support = support;
		this.supported = supported;
	}

	@Override
	public void run() {
		MethodChannel channel = this.activity.autoPipChannel;
		// With no channel set, the update is dropped without any retry.
		if (this.activity.autoPipSupport != this.support || channel == null) {
			return;
		}
		// The LinkedHashMap keeps the key order supported, pending,
		// requiresDistractionOptimization.
		Map<String, Object> state = new LinkedHashMap<>();
		state.put("supported", this.supported);
		// pending is always false here, because the check has ended.
		state.put("pending", Boolean.FALSE);
		// When supported is false, this reports false whatever the helper's flag holds.
		state.put("requiresDistractionOptimization", this.supported && this.support.requiresDistractionOptimization);
		channel.invokeMethod("onStateChanged", state);
	}
}
