package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ConcurrentModificationException;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Base of the value decoders (the decode methods read the next value; this base reads none), with
 * static helpers for statement columns, hash-set slots, the downloader's preferences and blocking
 * runs of suspend blocks.
 */
public class CursorUtils {

    /** Decodes a string. */
    public String decodeString() {
        throw new UnsupportedOperationException("decodeString");
    }

    /** Decodes an int. */
    public int readInt() {
        throw new UnsupportedOperationException("readInt");
    }

    /** This decoder's value as a long. */
    public long asLong() {
        throw new UnsupportedOperationException("asLong");
    }

    /** The decoder for the elements of a structure with this descriptor. */
    public CursorUtils beginStructure(SerialDescriptor descriptor) {
        throw new UnsupportedOperationException("beginStructure");
    }

    /** Index of the next element to decode, or -1 at the end of the structure. */
    public int decodeElementIndex(SerialDescriptor descriptor) {
        throw new UnsupportedOperationException("decodeElementIndex");
    }

    /** Decodes the string element at index. */
    public String decodeStringElement(SerialDescriptor descriptor, int index) {
        throw new UnsupportedOperationException("decodeStringElement");
    }

    /** The decoder for the element at index. */
    public CursorUtils decodeElement(SerialDescriptor descriptor, int index) {
        throw new UnsupportedOperationException("decodeElement");
    }

    /** Ends the structure begun by beginStructure. */
    public void endStructure(SerialDescriptor descriptor) {
        throw new UnsupportedOperationException("endStructure");
    }

    /** Index of the named column in the statement's result, or -1 when there is none. */
    public static int columnIndex(SQLiteStatement statement, String name) {
        int count = statement.getColumnCount();
        for (int i = 0; i < count; i++) {
            if (name.equals(statement.getColumnName(i))) {
                return i;
            }
        }
        String quoted = "`" + name + "`";
        for (int i = 0; i < count; i++) {
            if (quoted.equals(statement.getColumnName(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Slot of the value in the set's sorted hashes, or the complement of the slot where it would be
     * inserted.
     */
    public static int indexOf(HashValueSet set, Object value, int hash) {
        int count = set.count;
        if (count == 0) {
            return ~0;
        }
        int[] hashes = set.hashes;
        int low = 0;
        int high = count - 1;
        int index = -1;
        try {
            while (low <= high) {
                int mid = (low + high) >>> 1;
                int midHash = hashes[mid];
                if (midHash < hash) {
                    low = mid + 1;
                } else if (midHash > hash) {
                    high = mid - 1;
                } else {
                    index = mid;
                    break;
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
        }
        if (index < 0) {
            return ~low;
        }
        Object[] values = set.values;
        if (ContextOps.areEqual(value, values[index])) {
            return index;
        }
        int end = index + 1;
        while (end < count && hashes[end] == hash) {
            if (ContextOps.areEqual(value, values[end])) {
                return end;
            }
            end++;
        }
        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (ContextOps.areEqual(value, values[i])) {
                return i;
            }
        }
        return ~end;
    }

    /** The background downloader's preferences (the app's default preferences). */
    public static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Same as getSharedPreferences. */
    public static SharedPreferences getPreferences(Context context) {
        return getSharedPreferences(context);
    }

    /** Same as getSharedPreferences. */
    public static SharedPreferences preferences(Context context) {
        return getSharedPreferences(context);
    }

    /**
     * Resumes the continuation with the value on the dispatcher of its context (in place when the
     * context has none).
     */
    public static void resumeCancellable(Continuation continuation, Object value) {
        ContinuationOwner context = continuation.getContext();
        ContextElement dispatcher = context.get(CoroutineDispatcher.Key);
        if (dispatcher instanceof CoroutineDispatcher) {
            ((CoroutineDispatcher) dispatcher).dispatch(context, () -> continuation.resumeWith(value));
        } else {
            continuation.resumeWith(value);
        }
    }

    /**
     * Starts the suspend block (a BaseContinuationImpl) in the context and waits on this thread until it
     * completes; returns its value or rethrows its failure.
     */
    public static Object runBlocking(Object context, Function2 block) {
        ContinuationOwner owner = context instanceof ContinuationOwner ? (ContinuationOwner) context : EmptyCoroutineContext.INSTANCE;
        CountDownLatch done = new CountDownLatch(1);
        Object[] outcome = new Object[1];
        Continuation completion = new Continuation() {
            @Override
            public ContinuationOwner getContext() {
                return owner;
            }

            @Override
            public void resumeWith(Object result) {
                outcome[0] = result;
                done.countDown();
            }
        };
        ((BaseContinuationImpl) block).create(completion, completion).resumeWith(Unit.INSTANCE);
        boolean interrupted = false;
        while (true) {
            try {
                done.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        if (outcome[0] instanceof CaughtFailure) {
            throw CursorUtils.<RuntimeException>sneakyThrow(((CaughtFailure) outcome[0]).exception);
        }
        return outcome[0];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
