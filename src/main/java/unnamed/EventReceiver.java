package unnamed;

import java.util.List;

/** Gets the gamepad events that InputDeviceTracker encodes as lists. */
public interface EventReceiver {
    /**
     * Each event arrives as one list whose layout InputDeviceTracker decides.
     */
    void deliver(List<Object> event);
}
