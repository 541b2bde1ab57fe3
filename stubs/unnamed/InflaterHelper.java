// Stand-in for media3 Util helpers (not in this repository): time conversion, clamping, binary search, channel masks and inflating.
package unnamed;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterHelper {
    public static final String TAG = "Util";
    public static final String DEVICE_INFO = android.os.Build.DEVICE + ", " + android.os.Build.MODEL + ", " + android.os.Build.MANUFACTURER + ", " + android.os.Build.VERSION.SDK_INT;
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    private InflaterHelper() {
    }

    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /** Microseconds from milliseconds; the unset and end-of-source markers pass through. */
    public static long msToUs(long timeMs) {
        return (timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE) ? timeMs : timeMs * 1000;
    }

    /** Milliseconds from microseconds; the unset and end-of-source markers pass through. */
    public static long usToMs(long timeUs) {
        return (timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE) ? timeUs : timeUs / 1000;
    }

    /** Sum clamped to the long range. */
    public static long saturatedAdd(long a, long b) {
        long result = a + b;
        if (((a ^ result) & (b ^ result)) < 0) {
            return result < 0 ? Long.MAX_VALUE : Long.MIN_VALUE;
        }
        return result;
    }

    /** Index of the first element above value (at or above it when inclusive); array.length when none. */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive) {
        int low = 0;
        int high = array.length;
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (array[mid] < value || (!inclusive && array[mid] == value)) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        return low;
    }

    /** Index of the last element below value (at or below it when inclusive), kept at 0 or above. */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        int low = 0;
        int high = array.length;
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (array[mid] > value || (!inclusive && array[mid] == value)) {
                high = mid;
            } else {
                low = mid + 1;
            }
        }
        return Math.max(0, low - 1);
    }

    /** The AudioFormat channel mask for a channel count; 0 when there is none. */
    public static int getChannelMask(int channelCount) {
        switch (channelCount) {
            case 1:
                return android.media.AudioFormat.CHANNEL_OUT_MONO;
            case 2:
                return android.media.AudioFormat.CHANNEL_OUT_STEREO;
            case 3:
                return android.media.AudioFormat.CHANNEL_OUT_STEREO | android.media.AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            case 4:
                return android.media.AudioFormat.CHANNEL_OUT_QUAD;
            case 5:
                return android.media.AudioFormat.CHANNEL_OUT_QUAD | android.media.AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            case 6:
                return android.media.AudioFormat.CHANNEL_OUT_5POINT1;
            case 7:
                return android.media.AudioFormat.CHANNEL_OUT_5POINT1 | android.media.AudioFormat.CHANNEL_OUT_BACK_CENTER;
            case 8:
                return android.media.AudioFormat.CHANNEL_OUT_7POINT1_SURROUND;
            // There is no API level check here; media3 gives 0 for 10 and 12 channels below API
            // 32.
            case 10:
                return android.media.AudioFormat.CHANNEL_OUT_5POINT1POINT4;
            case 12:
                return android.media.AudioFormat.CHANNEL_OUT_7POINT1POINT4;
            default:
                return 0;
        }
    }

    /** Inflates the input's remaining bytes into output; false when the data is not valid deflate. */
    public static boolean inflate(ByteReader input, ByteReader output, Inflater inflater) {
        if (input.bytesLeft() <= 0) {
            return false;
        }
        byte[] out = output.data;
        if (out.length < input.bytesLeft()) {
            out = new byte[input.bytesLeft() * 2];
        }
        inflater.setInput(input.data, input.position, input.bytesLeft());
        try {
            int written = 0;
            while (true) {
                written += inflater.inflate(out, written, out.length - written);
                if (inflater.finished()) {
                    output.reset(written, out);
                    return true;
                }
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false;
                }
                if (written == out.length) {
                    out = java.util.Arrays.copyOf(out, out.length * 2);
                }
            }
        } catch (DataFormatException e) {
            return false;
        } finally {
            inflater.reset();
        }
    }
}
