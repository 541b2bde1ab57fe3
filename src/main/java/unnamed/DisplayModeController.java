package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;

import kotlin.jvm.functions.Function1;

/**
 * Follows a display mode switch: a DisplayModeChangeListener waits for the requested mode, then
 * the settle task (or the timeout task, if the mode never comes) ends the switch.
 */
public final class DisplayModeController {
	public final Context context;
	public final Handler handler;
	/** Receives log lines. */
	public final Function1 logger;
	public DisplayManager.DisplayListener displayListener;
	public DisplayModeTask settleTask;
	public DisplayModeTask timeoutTask;
	/** Told whether the switch reached the requested mode; cleared when told. */
	public Function1 onSwitched;

	public DisplayModeController(Context context, Handler handler, Function1 logger) {
		this.context = context;
		this.handler = handler;
		this.logger = logger;
	}

	public Display getDisplay() {
		return ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay();
	}

	/** Whether the display's current mode has this refresh rate (within 0.01 Hz) and size. */
	public boolean isModeApplied(float refreshRate, int width, int height) {
		Display display = getDisplay();
		// With no default display this is false, so a switch that ends here counts as not
		// switched.
		if (display == null) {
			return false;
		}
		Display.Mode mode = display.getMode();
		return Math.abs(mode.getRefreshRate() - refreshRate) < 0.01f && mode.getPhysicalWidth() == width && mode.getPhysicalHeight() == height;
	}

	public static String describeMode(Display.Mode mode) {
		if (mode == null) {
			return "null";
		}
		return mode.getPhysicalWidth() + "x" + mode.getPhysicalHeight() + "@" + mode.getRefreshRate();
	}

	/** Ends the switch: stops listening and tells onSwitched the outcome. */
	public void finish(boolean switched) {
		// Unregisters first, so no display events arrive after the switch has ended.
		DisplayManager.DisplayListener listener = this.displayListener;
		if (listener != null) {
			((DisplayManager) this.context.getSystemService("display")).unregisterDisplayListener(listener);
			this.displayListener = null;
		}
		// Both task references are dropped, whichever task ran.
		this.settleTask = null;
		this.timeoutTask = null;
		// onSwitched is cleared before it is called. A second finish call (settle, then timeout)
		// tells it nothing, and the callback may set a new onSwitched without it being wiped.
		Function1 callback = this.onSwitched;
		this.onSwitched = null;
		if (callback != null) {
			callback.invoke(Boolean.valueOf(switched));
		}
	}
}
