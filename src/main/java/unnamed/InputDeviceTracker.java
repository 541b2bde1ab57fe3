/*
 * Watches Android input devices and turns gamepad-like devices and their motion samples into plain
 * event lists handed to the EventReceiver. The InputManager listener callbacks filter devices with
 * isGamepad and report connections through addDevice. A removal is reported with the cached name
 * and ids, and that device's cached state is purged. processMotionEvent reads a current or
 * historical sample, compares stick, trigger and hat axes with the last values kept in the maps,
 * and delivers only changes. release unregisters the listener and clears every cache.
 */
package unnamed;

import android.content.Context;
import android.hardware.input.InputManager;
import android.view.InputDevice;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class InputDeviceTracker implements InputManager.InputDeviceListener {
    public final InputManager inputManager;
    public final LinkedHashSet deviceIds;
    /**
     * Maps device id to DeviceInfo, so the removal event can still report the name, vendor and
     * product.
     */
    public final LinkedHashMap devices;
    /**
     * Holds the last reported value per axis, keyed as deviceId_axisId (for example "5_11").
     * Sticks and triggers share it, and an absent entry reads as 0.
     */
    public final LinkedHashMap lastAxisValues;
    /**
     * Caches the flat range per axis under the same deviceId_axisId key form; processMotionEvent
     * fills it lazily.
     */
    public final LinkedHashMap axisFlats;
    /**
     * Holds the last hat value per device id, so the release event for the previous direction can
     * be emitted.
     */
    public final LinkedHashMap lastHatX;
    public final LinkedHashMap lastHatY;
    public final EventReceiver callback;

    public InputDeviceTracker(Context context, EventReceiver callback) {
        this.callback = callback;
        Object service = context.getSystemService("input");
        this.inputManager = (InputManager) service;
        this.deviceIds = new LinkedHashSet();
        this.devices = new LinkedHashMap();
        this.lastAxisValues = new LinkedHashMap();
        this.axisFlats = new LinkedHashMap();
        this.lastHatX = new LinkedHashMap();
        this.lastHatY = new LinkedHashMap();
    }

    /**
     * Accepts a device whose source bits fully include either the gamepad or the joystick mask,
     * that reports neither the touchscreen nor the mouse mask, and that has at least one of five
     * specific key codes.
     */
    public static final boolean isGamepad(InputDevice device) {
        int sources = device.getSources();
        boolean isGamepadSource = (sources & 1025) == 1025;
        boolean isJoystickSource = (sources & 16777232) == 16777232;
        if (!isGamepadSource && !isJoystickSource) {
            return false;
        }
        // Devices that also report touchscreen or mouse sources are not treated as controllers
        if ((sources & 4098) == 4098 || (sources & 8194) == 8194) {
            return false;
        }

        // hasKeys answers once per requested code, so a single true element is enough to accept
        // the device.
        boolean[] hasKeys = device.hasKeys(new int[]{96, 97, 99, 100, 108});
        int keyCount = hasKeys.length;

        for (int k = 0; k < keyCount; ++k) {
            if (hasKeys[k]) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds a six-element list tagged 1, distinct from the 0 connection and 2 axis lists built in
     * this class, and delivers it at once.
     */
    public final void dispatchEvent(int deviceId, long timestamp, int index, boolean pressed, double value) {
        List<Object> event = ListBuilders.listOf(new Object[]{1, deviceId, timestamp, index, pressed, value});
        this.callback.deliver(event);
    }

    /**
     * Returns true if any event was delivered. A null histIndex reads the current axis values;
     * otherwise the historical sample at that index is read.
     */
    public final boolean processMotionEvent(MotionEvent ev, Integer histIndex, int deviceId, long timestamp) {
        boolean moved = false;
        // Only the first four entries of stickAxes and the first two of triggerAxes are read.
        int[] stickAxes = AppConfig.stickAxes;

        int i;
        for (i = 0; i < 4; ++i) {
            int axisId = stickAxes[i];
            float value;
            if (histIndex == null) {
                value = ev.getAxisValue(axisId);
            } else {
                value = ev.getHistoricalAxisValue(axisId, histIndex.intValue());
            }

            // Values inside the device's flat range count as centred
            float flat;
            InputDevice device = ev.getDevice();
            if (device == null) {
                flat = 0.0F;
            } else {
                // The flat cache keys on the event's own device id, while the change cache below
                // keys on the deviceId argument.
                String flatKey = device.getId() + "_" + axisId;
                Object cachedFlat = this.axisFlats.get(flatKey);
                if (cachedFlat == null) {
                    InputDevice.MotionRange range = device.getMotionRange(axisId, ev.getSource());
                    // A missing motion range caches a flat of 0, so the lookup happens once per
                    // key and no dead zone applies.
                    Float rangeFlat = range != null ? range.getFlat() : 0.0F;
                    this.axisFlats.put(flatKey, rangeFlat);
                    cachedFlat = rangeFlat;
                }
                flat = ((Number) cachedFlat).floatValue();
            }

            // Example: with flat 0.1, a value of -0.05 becomes 0, which counts as a change back to
            // centre if the last value was 0.4.
            if (Math.abs(value) < flat) {
                value = 0.0F;
            }

            String prevKey = deviceId + "_" + axisId;
            Object previous = this.lastAxisValues.get(prevKey);
            float prevValue = previous != null ? ((Number) previous).floatValue() : 0.0F;

            // Changes of 0.01 or less are dropped: going from 0.300 to 0.305 sends nothing, while
            // going to 0.32 sends an event.
            if (!(Math.abs(value - prevValue) > 0.01F)) {
                continue;
            }

            // The value is stored before the index lookup, so an axis outside the switch still
            // updates the cache but emits nothing.
            this.lastAxisValues.put(prevKey, value);
            Integer axisIndex;
            switch (axisId) {
                case 0:
                    axisIndex = 0;
                    break;
                case 1:
                    axisIndex = 1;
                    break;
                case 11:
                    axisIndex = 2;
                    break;
                case 14:
                    axisIndex = 3;
                    break;
                default:
                    axisIndex = null;
            }

            if (axisIndex != null) {
                List<Object> event = ListBuilders.listOf(new Object[]{2, deviceId, timestamp, axisIndex, (double) value});
                this.callback.deliver(event);
                moved = true;
            }
        }

        // Trigger values skip the flat filtering and are reported as button indices 6 and 7, each
        // carrying a pressed flag plus the analogue value.
        int[] triggerAxes = AppConfig.triggerAxes;

        for (i = 0; i < 2; ++i) {
            int axisIdx = triggerAxes[i];
            float rawVal;
            if (histIndex == null) {
                rawVal = ev.getAxisValue(axisIdx);
            } else {
                rawVal = ev.getHistoricalAxisValue(axisIdx, histIndex.intValue());
            }

            String key = deviceId + "_" + axisIdx;
            Object previous = this.lastAxisValues.get(key);
            float prevValue = previous != null ? ((Number) previous).floatValue() : 0.0F;

            if (!(Math.abs(rawVal - prevValue) > 0.01F)) {
                continue;
            }

            this.lastAxisValues.put(key, rawVal);
            Integer buttonIndex;
            switch (axisIdx) {
                case 17:
                    buttonIndex = 6;
                    break;
                case 18:
                    buttonIndex = 7;
                    break;
                default:
                    buttonIndex = null;
            }

            if (buttonIndex != null) {
                // Pressed means strictly above 0.5: a value of 0.6 gives true and 0.5 gives false,
                // and both carry the raw value.
                dispatchEvent(deviceId, timestamp, buttonIndex, rawVal > 0.5F, rawVal);
                moved = true;
            }
        }

        float hatXVal = histIndex == null ? ev.getAxisValue(15) : ev.getHistoricalAxisValue(15, histIndex.intValue());
        float hatYVal = histIndex == null ? ev.getAxisValue(16) : ev.getHistoricalAxisValue(16, histIndex.intValue());

        Object storedHatX = this.lastHatX.get(deviceId);
        float prevHatX = storedHatX != null ? ((Number) storedHatX).floatValue() : 0.0F;
        Object storedHatY = this.lastHatY.get(deviceId);
        float prevHatY = storedHatY != null ? ((Number) storedHatY).floatValue() : 0.0F;

        // D-pad hat: release the previous direction, then press the new one
        if (hatXVal != prevHatX) {
            this.lastHatX.put(deviceId, hatXVal);
            // Example: previous -1 and new 1 emits a release of index 14, then a press of 15. A
            // new value of 0 emits only the release, because anything between -0.5 and 0.5 counts
            // as no direction.
            if (prevHatX < -0.5F) {
                this.dispatchEvent(deviceId, timestamp, 14, false, 0.0D);
                moved = true;
            } else if (prevHatX > 0.5F) {
                this.dispatchEvent(deviceId, timestamp, 15, false, 0.0D);
                moved = true;
            }

            if (hatXVal < -0.5F) {
                this.dispatchEvent(deviceId, timestamp, 14, true, 1.0D);
                moved = true;
            } else if (hatXVal > 0.5F) {
                this.dispatchEvent(deviceId, timestamp, 15, true, 1.0D);
                moved = true;
            }
        }

        // The vertical axis follows the same release-then-press sequence, using indices 12 and 13.
        if (hatYVal != prevHatY) {
            this.lastHatY.put(deviceId, hatYVal);
            if (prevHatY < -0.5F) {
                this.dispatchEvent(deviceId, timestamp, 12, false, 0.0D);
                moved = true;
            } else if (prevHatY > 0.5F) {
                this.dispatchEvent(deviceId, timestamp, 13, false, 0.0D);
                moved = true;
            }

            if (hatYVal < -0.5F) {
                this.dispatchEvent(deviceId, timestamp, 12, true, 1.0D);
                moved = true;
            } else if (hatYVal > 0.5F) {
                this.dispatchEvent(deviceId, timestamp, 13, true, 1.0D);
                moved = true;
            }
        }

        return moved;
    }

    /**
     * Unregisters first, then clears every cache; no removal events are sent for devices still
     * connected.
     */
    public final void release() {
        this.inputManager.unregisterInputDeviceListener(this);
        this.deviceIds.clear();
        this.devices.clear();
        this.lastAxisValues.clear();
        this.axisFlats.clear();
        this.lastHatX.clear();
        this.lastHatY.clear();
    }

    public final void addDevice(InputDevice device) {
        // Set.add returns false for an id already tracked, so repeated added or changed callbacks
        // never resend the connection event.
        if (!this.deviceIds.add(device.getId())) {
            return;
        }

        String deviceName = device.getName();
        if (deviceName == null) {
            deviceName = "Unknown";
        }

        DeviceInfo info = new DeviceInfo(deviceName, device.getVendorId(), device.getProductId());
        this.devices.put(device.getId(), info);
        // Connection events carry wall-clock milliseconds, whereas motion timestamps are supplied
        // by the caller.
        long timestamp = System.currentTimeMillis();
        String eventName = device.getName();
        // The connection list holds tag 0, the id, the time, true for connected, the name with an
        // "Unknown" fallback, and the vendor and product ids.
        List<Object> event = ListBuilders.listOf(new Object[]{0, device.getId(), timestamp, Boolean.TRUE,
                eventName == null ? "Unknown" : eventName, device.getVendorId(), device.getProductId()});
        this.callback.deliver(event);
    }

    @Override
    public void onInputDeviceAdded(int deviceId) {
        InputDevice device = InputDevice.getDevice(deviceId);
        if (device != null && isGamepad(device)) {
            addDevice(device);
        }
    }

    @Override
    public void onInputDeviceChanged(int deviceId) {
        // A change on an already tracked device produces nothing, and a device that stops passing
        // isGamepad is not removed here.
        InputDevice device = InputDevice.getDevice(deviceId);
        if (device != null && isGamepad(device)) {
            addDevice(device);
        }
    }

    @Override
    public void onInputDeviceRemoved(int deviceId) {
        // Ids never added are ignored, so removing a non-gamepad device emits nothing.
        if (this.deviceIds.remove(deviceId)) {
            long timestamp = System.currentTimeMillis();
            // Missing DeviceInfo falls back to "Unknown" and zero ids in the removal event.
            DeviceInfo removed = (DeviceInfo) this.devices.remove(deviceId);
            List<Object> removedEvent = ListBuilders.listOf(new Object[]{0, deviceId, timestamp, Boolean.FALSE,
                    removed != null ? removed.name : "Unknown",
                    removed != null ? removed.vendorId : 0,
                    removed != null ? removed.productId : 0});
            this.callback.deliver(removedEvent);

            // Keys are collected first and removed afterwards, because removing inside the keySet
            // loop would break the iteration. Because the prefix includes the underscore, a key
            // such as "15_0" does not begin with "1_".
            ArrayList<Object> staleAxisKeys = new ArrayList<>();
            for (Object key : this.lastAxisValues.keySet()) {
                if (StringUtilsKt.regionStartsWith((String) key, deviceId + "_", false)) {
                    staleAxisKeys.add(key);
                }
            }
            for (Object key : staleAxisKeys) {
                this.lastAxisValues.remove(key);
            }

            ArrayList<Object> staleFlatKeys = new ArrayList<>();
            for (Object key : this.axisFlats.keySet()) {
                if (StringUtilsKt.regionStartsWith((String) key, deviceId + "_", false)) {
                    staleFlatKeys.add(key);
                }
            }
            for (Object key : staleFlatKeys) {
                this.axisFlats.remove(key);
            }

            // Hat entries are keyed by the plain device id, not by the axis string.
            this.lastHatX.remove(deviceId);
            this.lastHatY.remove(deviceId);
        }

    }
}
