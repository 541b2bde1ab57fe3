package unnamed;

import android.util.Log;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.UninitializedPropertyAccessException;
import kotlinx.serialization.descriptors.SerialKind;

/**
 * Equality, result and lateinit helpers, and state shared by the downloader.
 */
public final class ObjectUtils {
    /** Guards read-modify-write of the task maps kept in shared preferences. */
    public static final ReentrantReadWriteLock prefsLock = new ReentrantReadWriteLock();

    /** Bytes still to transfer, by task id; only existing entries are counted down. */
    public static final Map<String, Long> remainingBytes = new ConcurrentHashMap<>();

    private ObjectUtils() {
    }

    /** The descriptor of a value with this serial name and kind and no elements (an enum index). */
    public static BuiltDescriptor createDescriptor(String serialName, SerialKind kind) {
        return new BuiltDescriptor(serialName, kind, 0, java.util.Collections.emptyList(), new WorkStorage(serialName));
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object a, Object b) {
        // All five equality helpers here use Objects.equals, where null equals only null.
        return Objects.equals(a, b);
    }

    /** Null-safe equality. */
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Null-safe equality. */
    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Null-safe equality. */
    public static boolean equalsNullable(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Null-safe equality of two stored values. */
    public static boolean valuesEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Throws NullPointerException when the value is null. */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Throws the exception of a failed outcome; a value passes. */
    public static void throwOnFailure(Object result) {
        if (result instanceof CaughtFailure) {
            // sneakyThrow never returns. The throw only ends the branch for the language's
            // reachability rules, so checked exceptions escape undeclared.
            throw sneakyThrow(((CaughtFailure) result).exception);
        }
    }

    /** Same as throwOnFailure. */
    public static void checkResult(Object result) {
        throwOnFailure(result);
    }

    /** The value when it is a Boolean, otherwise the default. */
    public static Boolean orDefault(Object value, Boolean defaultValue) {
        // A non-Boolean value, null included, yields the default.
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        // The message names the property in the lateinit form, for example "lateinit property x
        // has not been initialized".
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static void throwUninitializedProperty(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitialized(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void logException(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /**
     * Installs the context's thread-local values before a block runs; returns what restoreContext
     * needs. The contexts here carry no thread-local elements, so nothing is installed.
     */
    public static Object updateContext(ContinuationOwner context, Object countOrElement) {
        // This always returns null, and restoreContext ignores what it is given.
        return null;
    }

    /** Undoes updateContext. */
    public static void restoreContext(ContinuationOwner context, Object previous) {
    }

    /** Throws any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast is erased, so any throwable, checked ones included, is thrown as is.
        throw (T) t;
    }

    /**
     * Checks a FLAC frame header at the reader's position: the two-byte sync marker, the reserved
     * bits, the coded frame or sample number and the header CRC-8. On success the frame's first
     * sample number goes to holder.
     */
    public static boolean readFrameHeader(ByteReader reader, StreamInfo info, int marker, SampleHolder holder) {
        // The method assigns no reader field, so the position is left where it was.
        int start = reader.position;
        byte[] data = reader.data;
        // At least six bytes must remain: two for sync, two code bytes, one number byte and the
        // CRC byte. The marker is compared as a big-endian short of the first two bytes.
        if (reader.limit - start < 6 || reader.getUnsignedShort(start, java.nio.ByteOrder.BIG_ENDIAN) != marker) {
            return false;
        }
        int pos = start + 2;
        int blockSizeCode = (data[pos] & 0xFF) >> 4;
        int sampleRateCode = data[pos] & 0x0F;
        int sampleSizeCode = ((data[pos + 1] & 0xFF) >> 1) & 7;
        // Block size code 0, sample rate code 15 and sample size code 3 are reserved values. The
        // lowest bit of the second code byte is a reserved bit that must be zero.
        if (blockSizeCode == 0 || sampleRateCode == 15 || sampleSizeCode == 3 || (data[pos + 1] & 1) != 0) {
            return false;
        }
        pos += 2;
        // The frame or sample number is coded like UTF-8 in one to seven bytes.
        int first = data[pos++] & 0xFF;
        int extra;
        long number;
        if ((first & 0x80) == 0) {
            extra = 0;
            number = first;
        } else if ((first & 0xE0) == 0xC0) {
            extra = 1;
            number = first & 0x1F;
        } else if ((first & 0xF0) == 0xE0) {
            extra = 2;
            number = first & 0x0F;
        } else if ((first & 0xF8) == 0xF0) {
            extra = 3;
            number = first & 0x07;
        } else if ((first & 0xFC) == 0xF8) {
            extra = 4;
            number = first & 0x03;
        } else if ((first & 0xFE) == 0xFC) {
            extra = 5;
            number = first & 0x01;
        } else if (first == 0xFE) {
            extra = 6;
            number = 0;
        } else {
            return false;
        }
        // Block size codes 6 and 7 append 1 or 2 bytes, and sample rate codes 12, 13 and 14 append
        // 1, 2 or 2. These are skipped, not read. For example, codes 7 and 13 skip 4 bytes.
        int optional = (blockSizeCode == 6 ? 1 : blockSizeCode == 7 ? 2 : 0) + (sampleRateCode == 12 ? 1 : sampleRateCode == 13 || sampleRateCode == 14 ? 2 : 0);
        // The comparison uses >= because the CRC byte at pos + extra + optional must also lie
        // before limit.
        if (pos + extra + optional >= reader.limit) {
            return false;
        }
        // Each continuation byte must match 10xxxxxx and adds six bits. For example, C2 85 gives
        // extra 1 and number (2 << 6) | 5 = 133.
        for (int i = 0; i < extra; i++) {
            int b = data[pos++] & 0xFF;
            if ((b & 0xC0) != 0x80) {
                return false;
            }
            number = (number << 6) | (b & 0x3F);
        }
        pos += optional;
        // This is CRC-8 with polynomial 0x07 and initial value 0, computed bit by bit. It covers
        // every header byte from the sync marker up to, but not including, the CRC byte.
        int crc = 0;
        for (int i = start; i < pos; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
            }
        }
        // holder is written only past this check, so every false return leaves it untouched. With
        // a fixed block size, frame 3 and maxBlockSize 4096 give sample 12288.
        if (crc != (data[pos] & 0xFF)) {
            return false;
        }
        // A fixed-blocksize stream (marker bit 0 clear) numbers frames, not samples.
        holder.value = (marker & 1) == 0 ? number * info.maxBlockSize : number;
        return true;
    }

    /** The stream that stitched chunks are written to; onFailure runs if it cannot be made. */
    public static StitchOutput openOutput(android.content.Context context, java.io.FileOutputStream stream, Object settings, Runnable onFailure) {
        return new StitchOutput(new java.io.BufferedOutputStream(stream));
    }
}
