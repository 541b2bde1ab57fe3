package unnamed;

import android.os.Trace;

import kotlin.jvm.functions.Function1;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Job state markers, failure delivery to callbacks, and checks used by builders and serializers.
 */
public final class ContinuationHelper {
    /** State returned while a completing job still waits for its children. */
    public static final Object waitingMarker = new Object() {
        @Override
        public String toString() {
            // Only printed text. The marker is recognised by identity, not by this string.
            return "COMPLETING_WAITING_CHILDREN";
        }
    };
    /** Same marker as waitingMarker. */
    public static final Object WAITING_CHILDREN = waitingMarker;
    /** State of a node removed from its list. */
    public static final UnsafeAtomicReference REMOVED = new UnsafeAtomicReference("REMOVED");

    private ContinuationHelper() {
    }

    /** The value held by a final job state; states are stored unboxed here. */
    public static Object unbox(Object state) {
        return state;
    }

    /** Hands the callback a failed outcome holding the error. */
    public static void invokeWithFailure(Function1 callback, Throwable error) {
        // The callback always gets a wrapped failure result, never the bare throwable.
        callback.invoke(new ResultWrapper(new CaughtFailure(error)));
    }

    /** Rejects a null among the first n elements. */
    public static void checkElements(int n, Object[] elements) {
        // Only indices below n are checked, and the message names the first null. An n above the
        // array length throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < n; i++) {
            if (elements[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
    }

    /** True while system tracing is on. */
    public static boolean isEnabled() {
        return Trace.isEnabled();
    }

    /** A trace section name within the 127-character limit. */
    public static String sectionName(String name) {
        // Example: a 200-character name becomes its first 127 characters; shorter names come back
        // unchanged.
        return name.length() <= 127 ? name : name.substring(0, 127);
    }

    /** Throws for the required fields (bits of goldenMask) missing from seen. */
    public static void throwMissingFields(int seen, int goldenMask, SerialDescriptor descriptor) {
        RuntimeHelpers.throwMissingFields(seen, goldenMask, descriptor);
    }
}
