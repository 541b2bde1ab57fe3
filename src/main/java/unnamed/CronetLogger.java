package unnamed;

/**
 * Cronet request logger: NoOpCronetLogger and PlatformCronetLogger are the two kinds; this base
 * records nothing. The static members (overlay scale factor, background executor, stream copy)
 * are unrelated helpers that share this class.
 */
public class CronetLogger {
    /** Scale of the overlay frame size against the display (1 = none). */
    public static float factor = 1.0f;
    private static java.util.concurrent.ExecutorService executor;

    /** The shared background executor (one daemon thread). */
    public static synchronized java.util.concurrent.Executor executor() {
        if (executor == null) {
            executor = java.util.concurrent.Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "BackgroundExecutor");
                thread.setDaemon(true);
                return thread;
            });
        }
        return executor;
    }

    /** Takes the metrics of one finished request of the engine context whose log id is given. */
    public void reportMetrics(long logId, RequestMetrics metrics) {
    }

    /** Copies all of in to out through a buffer of bufferSize bytes; returns the bytes copied. */
    public static long copy(java.io.InputStream in, java.io.OutputStream out, int bufferSize) throws java.io.IOException {
        byte[] buffer = new byte[bufferSize];
        long copied = 0;
        int read;
        while ((read = in.read(buffer)) >= 0) {
            out.write(buffer, 0, read);
            copied += read;
        }
        return copied;
    }
}
