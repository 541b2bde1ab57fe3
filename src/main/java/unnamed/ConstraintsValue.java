/*
 * An immutable value of one work's constraints; the constructor stores its arguments without
 * checks, and keeps the trigger set as passed rather than copying it.
 */
package unnamed;

import java.util.Set;

/**
 * A work's constraints: the network it needs, the device conditions, and the content URIs whose
 * changes trigger it with their delays.
 */
public final class ConstraintsValue {
    /**
     * Held as a plain Object, so its type is not checked here.
     */
    public final Object networkRequest;
    public final NetworkType requiredNetworkType;
    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresStorageNotLow;
    /**
     * Stored as given, so zero or negative delays pass through unchanged.
     */
    public final long contentTriggerUpdateDelayMillis;
    public final long contentTriggerMaxDelayMillis;
    /**
     * A raw Set, so the element type is not checked, and a null set is accepted as is.
     */
    public final Set contentUriTriggers;

    public ConstraintsValue(Object networkRequest, NetworkType requiredNetworkType, boolean requiresCharging, boolean requiresDeviceIdle,
            boolean requiresBatteryNotLow, boolean requiresStorageNotLow, long contentTriggerUpdateDelayMillis, long contentTriggerMaxDelayMillis,
            Set contentUriTriggers) {
        this.networkRequest = networkRequest;
        this.requiredNetworkType = requiredNetworkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis;
        // Because the caller's set is stored by reference, later changes to that set are visible
        // through this value.
        this.contentUriTriggers = contentUriTriggers;
    }
}
