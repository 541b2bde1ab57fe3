/*
 * Waits for a requested display mode (refresh rate, width, height) to take effect on the
 * controller's display. A change on that display that matches the mode unregisters this listener,
 * clears the controller's listener field, cancels its pending settle and timeout tasks, and posts
 * a new settle task. A change on another display is ignored silently. A change to a different mode
 * is logged and ignored. The controller's handler and task fields are shared with other code that
 * schedules on it.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.view.Display;

public final class DisplayModeChangeListener implements DisplayManager.DisplayListener {
    public final DisplayModeController controller;
    public final int height;
    public final float refreshRate;
    public final long timeoutMs;
    public final int width;

    public DisplayModeChangeListener(DisplayModeController controller, float refreshRate, int width, int height, long timeoutMs) {
        this.controller = controller;
        this.refreshRate = refreshRate;
        this.width = width;
        this.height = height;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final void onDisplayChanged(int i) {
        DisplayModeController modeController = this.controller;
        Handler handler = modeController.handler;
        Display display = modeController.getDisplay();
        // When the controller has no display, only display id 0 is treated as its display.
        if (i != (display != null ? display.getDisplayId() : 0)) {
            return;
        }
        // Logs the current mode. describeMode gets null when there is no display.
        if (!modeController.isModeApplied(this.refreshRate, this.width, this.height)) {
            Display currentDisplay = modeController.getDisplay();
            modeController.logger.invoke("ignoring unrelated display change, currentMode="
                    .concat(DisplayModeController.describeMode(currentDisplay != null ? currentDisplay.getMode() : null)));
            return;
        }
        // getClass() dereferences the service at once, so a missing display service fails here
        // with NullPointerException.
        Object systemService = modeController.context.getSystemService("display");
        systemService.getClass();
        ((DisplayManager) systemService).unregisterDisplayListener(this);
        // Clearing the field after unregistering lets the controller see that no listener is
        // waiting any more.
        modeController.displayListener = null;
        DisplayModeTask settleTask = modeController.settleTask;
        if (settleTask != null) {
            handler.removeCallbacks(settleTask);
        }
        DisplayModeTask timeoutTask = modeController.timeoutTask;
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
        // The timeout task is dropped and the settle task is replaced, so at most one settle task
        // from this path is stored on the controller.
        modeController.timeoutTask = null;
        float f = this.refreshRate;
        int i2 = this.width;
        int i3 = this.height;
        modeController.settleTask = new DisplayModeTask(modeController, f, i2, i3, 1);
        // Stored before posting so later code can cancel it. With timeoutMs 500, it runs after
        // 2500 ms.
        handler.postDelayed(modeController.settleTask, this.timeoutMs + 2000L);
    }

    @Override
    public final void onDisplayAdded(int i) {
    }

    @Override
    public final void onDisplayRemoved(int i) {
    }
}
