package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import kotlin.jvm.functions.Function1;

/**
 * Whether the device can enter picture-in-picture on its own when the user leaves the app
 * (auto-enter, API 31+). The check runs off the main thread on first request; until it ends the
 * state is "requested but not supported", which getState reports as pending. On cars
 * (automotive) the app must also be distraction optimized for PiP.
 */
public final class AutoPipSupport {
	public final Context context;
	public volatile boolean requested;
	public volatile boolean supported;
	public volatile boolean requiresDistractionOptimization;
	/** Set once the check has ended; the outcome stays as it was then. */
	public volatile boolean checked;

	public AutoPipSupport(Context context) {
		this.context = context;
	}

	/** Starts the check once (a second call does nothing); callback receives the outcome (a Boolean) on the checking thread. */
	public synchronized void request(Function1 callback) {
		// Does nothing while a check is running or after it has ended, whatever its answer.
		if (this.requested || this.checked) {
			return;
		}
		this.requested = true;
		// Runs on a new thread so the package manager calls stay off the caller's thread.
		new Thread(() -> {
			boolean result = false;
			try {
				PackageManager packageManager = this.context.getPackageManager();
				result = Build.VERSION.SDK_INT >= 31 && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
				this.requiresDistractionOptimization = packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE);
			} catch (Throwable e) {
				// Any failure leaves result false, which is reported as unsupported.
				Log.w("AutoPipSupport", "Auto-PiP support check failed", e);
			}
			// supported is written before checked, so a reader that sees checked also sees the
			// outcome.
			this.supported = result;
			this.checked = true;
			// requested stays set only while the answer is out, or with a positive answer.
			this.requested = result;
			// The callback runs on this worker thread, not on the caller's.
			callback.invoke(Boolean.valueOf(result));
		}, "AutoPipSupport").start();
	}
}
