/*
 * Feeds a gamepad's moves to the plugin's tracker. It ignores events while the plugin has no
 * tracker or is paused, events that are not moves, and events from non-gamepad devices; returning
 * false lets other listeners handle those.
 */
package unnamed;

import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

/** Sends a gamepad's stick, trigger and hat motion, history first, to the plugin's tracker. */
public final class GenericMotionListener implements View.OnGenericMotionListener {
    public final GamepadPlugin plugin;

    public GenericMotionListener(GamepadPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onGenericMotion(View view, MotionEvent event) {
        InputDeviceTracker tracker = plugin.gamepadMonitor;
        if (tracker == null || plugin.paused || event.getAction() != MotionEvent.ACTION_MOVE) {
            return false;
        }
        InputDevice device = event.getDevice();
        if (device == null || !InputDeviceTracker.isGamepad(device)) {
            return false;
        }
        tracker.addDevice(device);
        int deviceId = device.getId();
        boolean handled = false;
        // Batched history samples go first, oldest to newest, then the current sample with a null
        // index. The non-short-circuit |= makes every sample reach the tracker even after one
        // reports handled.
        for (int i = 0; i < event.getHistorySize(); i++) {
            handled |= tracker.processMotionEvent(event, i, deviceId, event.getHistoricalEventTime(i));
        }
        handled |= tracker.processMotionEvent(event, null, deviceId, event.getEventTime());
        return handled;
    }
}
