package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function2;

/**
 * Clamping and rounding, list builders, coroutine start helpers and the safe-parcel header writer.
 */
public final class MathUtils {
    private MathUtils() {
    }

    /** Rounds half up to an int; NaN is rejected. */
    public static int roundToInt(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // Values beyond the int range saturate rather than wrap, and infinities land here too.
        // Halves round up, so 3.5 gives 4 and -3.5 gives -3.
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) Math.round(value);
    }

    public static int clamp(int value, int min, int max) {
        // If min is above max, the result is always min and no error is raised.
        return Math.max(min, Math.min(max, value));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clampInt(int value, int min, int max) {
        return clamp(value, min, max);
    }

    public static long clampLong(long value, long min, long max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Value held to [min, max]; min above max is an error. */
    public static long coerceIn(long value, long min, long max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        // For example, 15 in [0, 10] gives 10 and -3 gives 0.
        return value < min ? min : Math.min(value, max);
    }

    public static int constrain(int value, int min, int max) {
        return clamp(value, min, max);
    }

    public static float constrain(float value, float min, float max) {
        return clamp(value, min, max);
    }

    /** Lower case in the invariant locale. */
    public static String toLowerCase(String text) {
        // A fixed locale keeps case mapping independent of the device language, so the Turkish
        // dotless i does not appear.
        return text.toLowerCase(Locale.US);
    }

    /** The audio manager of the context. */
    public static AudioManager getAudioManager(Context context) {
        // Going through the application context ties the manager to the application, not to a
        // shorter-lived context.
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /** Creates the audio manager for the lazy holder. */
    public static Object create(Context context) {
        return getAudioManager(context);
    }

    /** The continuation to resume, after interception. */
    public static Continuation intercepted(Continuation continuation) {
        // Continuations that are no BaseContinuation come back unchanged.
        return continuation instanceof BaseContinuation ? ((BaseContinuation) continuation).intercepted() : continuation;
    }

    /** Runs a block that is no suspend lambda with the receiver and completion. */
    public static Object startWrapped(Function2 block, Object receiver, Object completion) {
        return block.invoke(receiver, completion);
    }

    /** True while an mpv state is present. */
    public static boolean isValid(Object state) {
        return state != null;
    }

    /** True for a live native handle. */
    public static boolean isReady(long handle) {
        return handle != 0L;
    }

    public static StringList newStringList() {
        return new StringList();
    }

    public static StringList createListBuilder() {
        return new StringList();
    }

    public static StringList newList() {
        return new StringList();
    }

    /** Makes the builder read-only and returns it. */
    public static StringList unmodifiable(StringList list) {
        return list.build();
    }

    /** Makes the builder read-only and returns it. */
    public static StringList build(StringList list) {
        return list.build();
    }

    /** A read-only snapshot of the list. */
    public static List copy(List list) {
        // The list is copied first, so later changes to the argument do not show in the result.
        return Collections.unmodifiableList(new ArrayList<Object>(list));
    }

    /** Read-only list of one element. */
    public static List singletonList(Object element) {
        return Collections.singletonList(element);
    }

    /** Read-only list of one element. */
    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    /** A scope running on the dispatcher. */
    public static Scope createScope(Object dispatcher) {
        return new Scope(dispatcher);
    }

    /** Starts an object block: writes the object header and returns where its size goes. */
    public static int beginHeader(Parcel parcel, int id) {
        // 0xFFFF in the upper half marks a size held in a separate int. The 0 written next is a
        // placeholder that finishHeader patches.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Ends the block started at start, filling in its size. */
    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder. The size counts only the bytes after it, so start 8 and
        // end 20 write 12.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        // Restoring the position makes later writes append after the block instead of overwriting
        // it.
        parcel.setDataPosition(end);
    }

    /** Writes a field header for a field of the given size. */
    public static void writeHeader(Parcel parcel, int id, int size) {
        // A size of 0xFFFF or more does not fit the upper 16 bits, so it takes the long form. Size
        // 8 with id 3 packs into 0x00080003.
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** Writes a string field; a null string writes nothing. */
    public static void writeString(Parcel parcel, int id, String value) {
        // With no header written, a reader finds the field absent.
        if (value == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeString(value);
        finishHeader(parcel, start);
    }
}
