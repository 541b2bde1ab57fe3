package unnamed;

import kotlin.UninitializedPropertyAccessException;

/** The error for a late-initialised property read before it was set. */
public final class LateinitChecks {
    private LateinitChecks() {
    }

    /**
     * Always throws; the message reads "lateinit property x has not been initialized" for x.
     */
    public static void throwUninitialized(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }
}
