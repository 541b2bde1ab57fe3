package unnamed;

/**
 * Helpers: coroutine failure handling, hex formatting, and the downloader's stored task maps.
 */
public final class DocumentProps {
    /**
     * Lowercase hex digits, indexed by nibble value.
     */
    private static final byte[] HEX = "0123456789abcdef".getBytes();

    private DocumentProps() {
    }

    /** The app manifest's meta-data (Cronet reads its telemetry switch there); empty when there is none. */
    public static android.os.Bundle preferences(android.content.Context context) {
        try {
            // metaData is null when the manifest declares none.
            android.os.Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData;
            return metaData != null ? metaData : new android.os.Bundle();
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return new android.os.Bundle();
        }
    }

    /** Hands a failure that no coroutine took to the thread's uncaught-exception handler. */
    public static void handleException(ContinuationOwner context, Throwable exception) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        // When the thread has no handler, the failure is dropped.
        if (handler != null) {
            handler.uncaughtException(thread, exception);
        }
    }

    /**
     * Writes bytes startByte (inclusive) to endByte (exclusive) of the big-endian value as lowercase
     * hex digits into dst from dstOffset.
     */
    public static void writeHexDigits(long value, byte[] dst, int dstOffset, int startByte, int endByte) {
        int pos = dstOffset;
        for (int i = startByte; i < endByte; i++) {
            // Byte i sits at shift (7-i)*8, so byte 0 is the most significant. For value
            // 0x0123456789abcdef with bytes 0..2, "0123" is written. Each byte takes two dst
            // slots, so dst needs 2*(endByte-startByte) bytes from dstOffset.
            int b = (int) (value >>> ((7 - i) * 8)) & 0xFF;
            dst[pos++] = HEX[b >>> 4];
            dst[pos++] = HEX[b & 0xF];
        }
    }

    /**
     * One column of a document as text, or null. A plain file answers "mime_type" from its
     * extension (a directory gives the directory type) and "_display_name" from its name.
     */
    public static String query(android.content.Context context, android.net.Uri uri, String column) {
        if ("file".equals(uri.getScheme())) {
            java.io.File file = new java.io.File(uri.getPath());
            if ("mime_type".equals(column)) {
                if (file.isDirectory()) {
                    return "vnd.android.document/directory";
                }
                // MimeTypeMap takes the extension from a URL form, and the extension is
                // lower-cased before the type lookup.
                String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(android.net.Uri.fromFile(file).toString());
                // A missing file or a name without an extension gives null.
                return file.exists() && extension != null ? android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase()) : null;
            }
            return "_display_name".equals(column) ? file.getName() : null;
        }
        // Only the first row is read. An SQL NULL, no row, no cursor or a provider failure all
        // give null.
        try (android.database.Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /** Key of the stored task map: task id to task JSON. */
    public static final String TASK_MAP_KEY = "com.bbflight.background_downloader.taskMap";

    /** The stored tasks by id; callers hold BackgroundDownloader.prefsLock for reading. */
    public static java.util.Map<String, DownloadTask> getTaskMap(android.content.SharedPreferences prefs) {
        java.util.Map<String, DownloadTask> tasks = new java.util.LinkedHashMap<>();
        try {
            // A missing key reads as an empty map. A JSON error stops the loop, but tasks read
            // before it are kept.
            org.json.JSONObject map = new org.json.JSONObject(prefs.getString(TASK_MAP_KEY, "{}"));
            for (java.util.Iterator<String> it = map.keys(); it.hasNext(); ) {
                String id = it.next();
                tasks.put(id, new DownloadTask(map.getJSONObject(id)));
            }
        } catch (org.json.JSONException e) {
            android.util.Log.w("BackgroundDownloader", "Could not read the stored task map: " + e);
        }
        return tasks;
    }

    /** Same as getTaskMap. */
    public static java.util.Map<String, DownloadTask> readAll(android.content.SharedPreferences prefs) {
        return getTaskMap(prefs);
    }

    /** Stores the task under its id (or removes it when remove is set), under the prefs lock. */
    public static void updateTaskMap(android.content.SharedPreferences prefs, DownloadTask task, boolean remove) {
        // Read, change and write happen under the write lock, so concurrent updates can't drop
        // each other's entries.
        java.util.concurrent.locks.Lock writeLock = ObjectUtils.prefsLock.writeLock();
        writeLock.lock();
        try {
            org.json.JSONObject map = new org.json.JSONObject(prefs.getString(TASK_MAP_KEY, "{}"));
            if (remove) {
                map.remove(task.taskId);
            } else {
                map.put(task.taskId, new org.json.JSONObject(task.toJson()));
            }
            // commit writes synchronously, so the new map is stored before the lock is released.
            prefs.edit().putString(TASK_MAP_KEY, map.toString()).commit();
        } catch (org.json.JSONException e) {
            android.util.Log.w("BackgroundDownloader", "Could not update the stored task map: " + e);
        } finally {
            writeLock.unlock();
        }
    }

    /** The stored version of the task (by its id), or null when it is not stored any more. */
    public static Object load(android.content.Context context, DownloadTask task, Continuation continuation) {
        // A null context or task gives null without reading the store.
        if (context == null || task == null) {
            return null;
        }
        android.content.SharedPreferences prefs = CursorUtils.getSharedPreferences(context);
        // The read lock is taken here because getTaskMap takes none itself.
        ObjectUtils.prefsLock.readLock().lock();
        try {
            return getTaskMap(prefs).get(task.taskId);
        } finally {
            ObjectUtils.prefsLock.readLock().unlock();
        }
    }

    /** WorkManager's stored state code: the state's position (ENQUEUED 0 .. CANCELLED 5). */
    public static int workStateToInt(WorkState state) {
        // The stored code is the ordinal, so reordering the WorkState constants changes what
        // stored values mean.
        return state.ordinal();
    }

    public static WorkState toWorkState(int value) {
        // A value outside 0..values().length-1 throws ArrayIndexOutOfBoundsException. The same
        // holds for the two conversions below.
        return WorkState.values()[value];
    }

    /** 0 exponential, 1 linear. */
    public static BackoffPolicy toBackoffPolicy(int value) {
        return BackoffPolicy.values()[value];
    }

    /** 0 not required .. 5 temporarily unmetered. */
    public static NetworkType toNetworkType(int value) {
        return NetworkType.values()[value];
    }

    /**
     * A stored network request: the capability count and capabilities, then the transport count
     * and transports (ints). Empty or missing bytes give no request.
     */
    public static NetworkRequestValue toNetworkRequest(byte[] bytes) {
        // Below API 28 there is also no request, whatever the bytes hold.
        if (bytes == null || bytes.length == 0 || android.os.Build.VERSION.SDK_INT < 28) {
            return new NetworkRequestValue(null);
        }
        android.net.NetworkRequest.Builder builder = new android.net.NetworkRequest.Builder();
        // The ints are read big-endian. Two capabilities and one transport take 4 + 2*4 + 4 + 1*4
        // = 20 bytes.
        try (java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(bytes))) {
            int capabilities = in.readInt();
            for (int i = 0; i < capabilities; i++) {
                builder.addCapability(in.readInt());
            }
            int transports = in.readInt();
            for (int i = 0; i < transports; i++) {
                builder.addTransportType(in.readInt());
            }
        } catch (java.io.IOException e) {
            // Truncated bytes give no request at all rather than a partial one.
            return new NetworkRequestValue(null);
        }
        return new NetworkRequestValue(builder.build());
    }

    /** Stored content URI triggers: a count, then per trigger its URI and whether descendants count, as Pairs. */
    public static java.util.LinkedHashSet toUriTriggers(byte[] bytes) {
        java.util.LinkedHashSet triggers = new java.util.LinkedHashSet();
        if (bytes == null || bytes.length == 0) {
            return triggers;
        }
        try (java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(bytes))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                // readUTF expects a two-byte length, then modified UTF-8. Truncated bytes keep the
                // triggers read before the break.
                triggers.add(new Pair(android.net.Uri.parse(in.readUTF()), Boolean.valueOf(in.readBoolean())));
            }
        } catch (java.io.IOException e) {
        }
        return triggers;
    }
}
