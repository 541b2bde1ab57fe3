package unnamed;

import android.net.Uri;
import android.view.MotionEvent;

import java.io.File;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

/**
 * App-wide flags and locks, the gamepad axis tables, and small shared helpers.
 */
public abstract class AppConfig {
    /** Debug logging of the players. */
    public static volatile boolean debug;
    /** Verbose logging of the mpv core. */
    public static final boolean verboseLogging = false;
    /** Debug logging of surface hand-offs. */
    public static final boolean debugLogging = false;

    /** Guards the watch-next shelf state. */
    public static final Object lock = new Object();
    /** Guards shelf connections of the task runner. */
    public static final Object shelfLock = new Object();

    /** Stick axes: left X/Y, right X (Z) and right Y (RZ). */
    public static final int[] stickAxes = {MotionEvent.AXIS_X, MotionEvent.AXIS_Y, MotionEvent.AXIS_Z, MotionEvent.AXIS_RZ};
    /** Trigger axes: left, right. */
    public static final int[] triggerAxes = {MotionEvent.AXIS_LTRIGGER, MotionEvent.AXIS_RTRIGGER};

    /** True while the ownership claim is held; a claim is held once issued. */
    public static boolean isActive(Ownership ownership) {
        return ownership != null;
    }

    /** True while the claim is still the current one. */
    public static boolean isCurrent(Ownership claim) {
        return isActive(claim);
    }

    /** The file of a file: URI. */
    public static File toFile(Uri uri) {
        // Only the file scheme is accepted. Any other scheme, including none, throws.
        if (!"file".equals(uri.getScheme())) {
            throw new IllegalArgumentException("Uri lacks 'file' scheme: " + uri);
        }
        return new File(uri.getPath());
    }

    /** Closes the resource; a close failure is added to the pending one, if any. */
    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        // Without a pending failure, a close failure propagates. With one, the close failure is
        // added as suppressed, so the caller's pending failure stays the one thrown.
        if (cause == null) {
            try {
                resource.close();
            } catch (Exception e) {
                throw ObjectUtils.sneakyThrow(e);
            }
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeException) {
            cause.addSuppressed(closeException);
        }
    }

    /** Throws the job's cancellation when the coroutine's job is no longer active. */
    public static void ensureActive(CoroutineContext context) {
        JobKt.ensureActive(context);
    }

    /** Work data from its stored bytes (a count, then key and value pairs); empty bytes give DataBlob.EMPTY. */
    public static DataBlob fromBytes(byte[] bytes) {
        // Null or empty bytes give EMPTY. Bytes that fail to parse or name an unknown class also
        // give EMPTY instead of throwing.
        if (bytes == null || bytes.length == 0) {
            return DataBlob.EMPTY;
        }
        // LinkedHashMap keeps the stored key order. Example: {"a": 1} is read back as count 1,
        // then "a", then Integer 1.
        java.util.LinkedHashMap<String, Object> values = new java.util.LinkedHashMap<>();
        try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                values.put(in.readUTF(), in.readObject());
            }
        } catch (java.io.IOException | ClassNotFoundException e) {
            return DataBlob.EMPTY;
        }
        return new DataBlob(values);
    }

    /** The stored bytes of work data, as fromBytes reads them. */
    public static byte[] toBytes(DataBlob data) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes)) {
            // The layout must match fromBytes exactly. writeUTF limits keys to 65535 encoded
            // bytes, and values must be Serializable. Either failure is an IOException, which is
            // rethrown as IllegalStateException.
            out.writeInt(data.values.size());
            for (java.util.Map.Entry<String, Object> entry : data.values.entrySet()) {
                out.writeUTF(entry.getKey());
                out.writeObject(entry.getValue());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
