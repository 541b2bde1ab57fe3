/*
 * Sits between the window and the activity's original callback. dispatchKeyEvent maps a key code
 * to a gamepad button index with buttonIndex; a press or release from a gamepad device goes to the
 * tracker and is consumed. Every other event and window callback goes unchanged to the original.
 * Touch, trackball and generic motion are never intercepted here, so only key events can take a
 * different path.
 */
package unnamed;

import android.view.ActionMode;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

/**
 * Wraps the activity's window callback: a gamepad's button keys go to the tracker as button
 * events, everything else to the original callback.
 */
public final class GamepadWindowCallback implements Window.Callback {
    public final Window.Callback original;
    public final InputDeviceTracker tracker;

    public GamepadWindowCallback(Window.Callback original, InputDeviceTracker tracker) {
        this.original = original;
        this.tracker = tracker;
    }

    /** The standard gamepad button index of a key code, or -1. */
    public static int buttonIndex(int keyCode) {
        // Indices 0 to 16 follow a fixed button layout: face buttons, shoulders, triggers, select
        // and start, stick presses, the four D-pad directions, then mode. Any other key code gives
        // -1, which makes dispatchKeyEvent pass the event on.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BUTTON_A:
                return 0;
            case KeyEvent.KEYCODE_BUTTON_B:
                return 1;
            case KeyEvent.KEYCODE_BUTTON_X:
                return 2;
            case KeyEvent.KEYCODE_BUTTON_Y:
                return 3;
            case KeyEvent.KEYCODE_BUTTON_L1:
                return 4;
            case KeyEvent.KEYCODE_BUTTON_R1:
                return 5;
            case KeyEvent.KEYCODE_BUTTON_L2:
                return 6;
            case KeyEvent.KEYCODE_BUTTON_R2:
                return 7;
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                return 8;
            case KeyEvent.KEYCODE_BUTTON_START:
                return 9;
            case KeyEvent.KEYCODE_BUTTON_THUMBL:
                return 10;
            case KeyEvent.KEYCODE_BUTTON_THUMBR:
                return 11;
            case KeyEvent.KEYCODE_DPAD_UP:
                return 12;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return 13;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return 14;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return 15;
            case KeyEvent.KEYCODE_BUTTON_MODE:
                return 16;
            default:
                return -1;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        InputDevice device = event.getDevice();
        int index = buttonIndex(event.getKeyCode());
        int action = event.getAction();
        // Each of these conditions sends the event back to the original callback: no tracker, an
        // event without a device, a key with no button index, a device that isGamepad rejects, or
        // an action other than down and up, such as ACTION_MULTIPLE.
        if (tracker == null || device == null || index < 0 || !InputDeviceTracker.isGamepad(device)
                || (action != KeyEvent.ACTION_DOWN && action != KeyEvent.ACTION_UP)) {
            return original.dispatchKeyEvent(event);
        }
        // addDevice runs for every consumed event, repeats included, before any button event
        // reaches the tracker.
        tracker.addDevice(device);
        // Auto-repeats of a held button are consumed but not sent, so holding A gives one pressed
        // event with value 1.0 and, on release, one event with value 0.0.
        if (event.getRepeatCount() == 0) {
            boolean pressed = action == KeyEvent.ACTION_DOWN;
            tracker.dispatchEvent(device.getId(), event.getEventTime(), index, pressed, pressed ? 1.0d : 0.0d);
        }
        // Returning true stops the event here, so the activity never sees a consumed gamepad key,
        // D-pad directions included; changing buttonIndex changes which keys the rest of the app
        // still receives.
        return true;
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        // Shortcut key events skip the gamepad mapping, even for button keys.
        return original.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return original.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return original.dispatchTrackballEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Gamepad stick motion is not intercepted at this level; it reaches the original callback
        // and the views below it.
        return original.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return original.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return original.onCreatePanelView(featureId);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return original.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return original.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return original.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return original.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        original.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onContentChanged() {
        original.onContentChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Window lifecycle and focus calls are forwarded as they are; the wrapper keeps no state
        // of its own to update.
        original.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onAttachedToWindow() {
        original.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        original.onDetachedFromWindow();
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        original.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onSearchRequested() {
        return original.onSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return original.onSearchRequested(searchEvent);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return original.onWindowStartingActionMode(callback);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        // The typed overload is forwarded with its type unchanged rather than falling back to the
        // one-argument form.
        return original.onWindowStartingActionMode(callback, type);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        original.onActionModeStarted(mode);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        original.onActionModeFinished(mode);
    }
}
