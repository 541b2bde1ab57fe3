package unnamed;

import android.os.Build;
import android.util.Log;

import java.util.Arrays;

/**
 * Shared player constants and helpers: log tag, device description, bundle keys, time units.
 */
public final class Tags {
    public static final String TAG = "Util";
    /** Device, model, manufacturer and API level, for logs. */
    public static final String DEVICE_INFO = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final long[] EMPTY_LONGS = new long[0];

    private Tags() {
    }

    /** Bundle key for a field id: the id in radix 36. */
    public static String toKey(int id) {
        // Radix 36 uses digits, then lowercase letters: 35 gives "z" and 36 gives "10".
        return Integer.toString(id, Character.MAX_RADIX);
    }

    /** Same as toKey. */
    public static String fieldKey(int id) {
        return toKey(id);
    }

    /** Same as toKey. */
    public static String register(int id) {
        return toKey(id);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Microseconds to milliseconds; the unset and end-of-source markers pass unchanged. */
    public static long usToMs(long timeUs) {
        // -9223372036854775807 is Long.MIN_VALUE + 1. Division would change either marker, so both
        // are returned as they are. Other values truncate toward zero: 1999 gives 1.
        return (timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE) ? timeUs : timeUs / 1000;
    }

    /** Same as usToMs. */
    public static long toMillis(long timeUs) {
        return usToMs(timeUs);
    }

    /**
     * Index of the last element at or below value (below only, when inclusive is false), or 0
     * when none is.
     */
    public static int indexOfTime(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            // When value is absent, binarySearch returns -(insertion point) - 1. This gives the
            // element just before the insertion point, or -1 when value is below every element.
            index = -(index + 2);
        } else {
            // binarySearch may land on any of several equal elements, so first move to the last of
            // them.
            while (index + 1 < array.length && array[index + 1] == value) {
                index++;
            }
            if (!inclusive) {
                // Steps back past every equal element; this can reach -1.
                while (index >= 0 && array[index] == value) {
                    index--;
                }
            }
        }
        // -1, meaning no element qualifies, becomes 0, so it reads the same as index 0.
        return Math.max(0, index);
    }

    /** A system property, or null when it can't be read. */
    public static String getSystemProperty(String name) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            // SystemProperties is hidden from the SDK and is reached by reflection. get is static,
            // so the receiver argument is not used.
            return (String) systemProperties.getMethod("get", String.class).invoke(systemProperties, name);
        } catch (Exception e) {
            Log.e(TAG, "Failed to read system property " + name, e);
            return null;
        }
    }
}
